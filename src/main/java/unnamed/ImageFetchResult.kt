/*
 * Fetch outcome holding an image, whether it was sampled, and where it came from.
 */
package unnamed

data class ImageFetchResult(val image: FetchedImage, val isSampled: Boolean, val dataSource: ImageDataSource) : FetchOutcome
