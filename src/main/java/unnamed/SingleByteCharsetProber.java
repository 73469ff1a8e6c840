/*
 * Scores how well a byte stream fits one single-byte charset. Each byte maps to a frequency order
 * through the model, pairs of frequent characters are counted by likelihood category from the
 * model's pair matrix, and the share in the top category becomes the confidence. feed updates the
 * counters and can settle the state once enough pairs have been seen. reset clears everything
 * before reuse, and both constructors call it.
 */
package unnamed;

public final class SingleByteCharsetProber extends BitmapDecoder {
   /**
    * Pair tallies by category as read from the pair matrix; only index 3 enters the confidence.
    */
   public final int[] counts;
   /**
    * Order of the previous byte. It is 255 after reset, so the first byte cannot form a pair.
    */
   public short lastByte;
   public final SequenceModel model;
   public final WordSpacingDetector secondaryModel;
   public int sequenceCount;
   public ProbeState state;
   public int totalCount;
   public int positiveCount;
   /**
    * When true, pairs are looked up with the current and previous orders swapped.
    */
   public final boolean reversed;

   public SingleByteCharsetProber(SequenceModel model) {
      super(9);
      this.model = model;
      this.reversed = false;
      this.secondaryModel = null;
      this.counts = new int[4];
      this.reset();
   }

   public SingleByteCharsetProber(SequenceModel model, boolean reversed, WordSpacingDetector secondaryModel) {
      super(9);
      this.model = model;
      this.reversed = reversed;
      this.secondaryModel = secondaryModel;
      this.counts = new int[4];
      this.reset();
   }

   @Override
   public final ProbeState feed(byte[] data, int length) {
      for(int index = 0; index < length; ++index) {
         int value = data[index] & 255;
         short order = this.model.orderMap[value];
         // Orders of 250 and above are left out of the total. Orders below 64 count as frequent
         // and form a pair when the previous byte was also frequent.
         if(order < 250) {
            ++this.totalCount;
         }

         if(order < 64) {
            ++this.positiveCount;
            if(this.lastByte < 64) {
               ++this.sequenceCount;
               if(!this.reversed) {
                  // The row is the previous order and the column the current one, in a 64 by 64
                  // matrix.
                  ++this.counts[this.model.pairMatrix[this.lastByte * 64 + order]];
               } else {
                  ++this.counts[this.model.pairMatrix[order * 64 + this.lastByte]];
               }
            }
         }

         this.lastByte = order;
      }

      // Decides only while still detecting and only after more than 1024 pairs. A confidence
      // between 0.05 and 0.95 keeps detecting.
      if(this.state == ProbeState.DETECTING && this.sequenceCount > 1024) {
         float confidence = this.getConfidence();
         if(confidence > 0.95F) {
            this.state = ProbeState.FOUND_IT;
         } else if(confidence < 0.05F) {
            this.state = ProbeState.NOT_ME;
         }
      }

      return this.state;
   }

   @Override
   public final String getCharsetName() {
      WordSpacingDetector detector = this.secondaryModel;
      // When a secondary detector is present, its result replaces the model's charset name.
      return detector == null?this.model.charsetName:detector.getResult();
   }

   @Override
   public final float getConfidence() {
      if(this.sequenceCount > 0) {
         // Share of top-category pairs divided by the model's expected ratio, then scaled by the
         // share of frequent bytes. For example, 600 of 1000 pairs with ratio 0.6 and 900 of 1000
         // counted bytes give 1.0 times 0.9, which is 0.9.
         float confidence = this.counts[3] * 1.0F / this.sequenceCount / this.model.positiveRatio * this.positiveCount / this.totalCount;
         // Capped at 0.99, and a prober with no pairs yet reports 0.01.
         if(confidence >= 1.0F) {
            return 0.99F;
         }

         return confidence;
      }

      return 0.01F;
   }

   @Override
   public final ProbeState getState() {
      return this.state;
   }

   @Override
   public final void reset() {
      this.state = ProbeState.DETECTING;
      this.lastByte = 255;

      for(int index = 0; index < 4; ++index) {
         this.counts[index] = 0;
      }

      this.totalCount = this.positiveCount = this.sequenceCount = 0;
   }
}
