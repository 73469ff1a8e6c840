/*
 * Compares and hashes image models: two ImageRequestModel values match field by field, and any
 * other pair falls back to plain equals and hashCode, so both methods agree on which models count
 * as equal.
 */
package unnamed

object AsyncImageModelEqualityDelegate {

	fun areModelsEqual(first: Any?, second: Any?): Boolean {
		return if (first === second) {
			true
		} else if (first is ImageRequestModel && second is ImageRequestModel) {
			first.context == second.context &&
				first.data == second.data &&
				first.memoryCacheKey == second.memoryCacheKey &&
				first.memoryCacheKeyExtras == second.memoryCacheKeyExtras &&
				first.diskCacheKey == second.diskCacheKey &&
				first.sizeResolver == second.sizeResolver &&
				first.scale === second.scale &&
				first.precision === second.precision
		} else {
			first == second
		}
	}

	fun hashCodeOf(model: Any?): Int {
		return if (model is ImageRequestModel) {
			var hash = model.context.hashCode()
			// Each step multiplies the running hash by 31 and adds the next field's hash, in the
			// same field order that areModelsEqual checks.
			hash = 31 * hash + model.data.hashCode()
			hash = 31 * hash + (model.memoryCacheKey?.hashCode() ?: 0)
			hash = 31 * hash + model.memoryCacheKeyExtras.hashCode()
			hash = 31 * hash + (model.diskCacheKey?.hashCode() ?: 0)
			hash = 31 * hash + model.sizeResolver.hashCode()
			hash = 31 * hash + model.scale.hashCode()
			hash = 31 * hash + model.precision.hashCode()
			hash
		} else {
			model?.hashCode() ?: 0
		}
	}

	override fun toString(): String {
		return "AsyncImageModelEqualityDelegate.Default"
	}
}
