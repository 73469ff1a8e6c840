/*
 * Detects one multibyte charset. Bytes go through a coding state machine, and each completed
 * character also goes through a context frequency counter and a distribution analyser. handleData
 * stops on a rejecting state (1) or a recognising state (2). Otherwise it declares the charset
 * found once more than 100 characters have been counted with a confidence above 0.95. buffer keeps
 * the last byte of the previous chunk, so a character that spans two chunks is analysed whole;
 * reset clears it together with the other components.
 */
package unnamed;

import java.util.Arrays;

public final class MultiByteCharsetProber extends BackdropModifierKt {
   public static final MultiByteModel DEFAULT_PARAMS = new MultiByteModel(new EnqueueCallback(MultiByteModel.firstTable, 7), 6, new EnqueueCallback(MultiByteModel.secondTable, 7), MultiByteModel.thirdTable, CharsetNames.multiByteCharset);
   public ContextAnalysis frequencies;
   public CodingStateMachine codingState;
   public MultiByteDistributionAnalysis analyzer;
   public ProbeState state;
   public byte[] buffer;

   public MultiByteCharsetProber(int kind) {
      super(kind);
   }

   @Override
   public final void reset() {
      this.codingState.currentState = 0;
      this.state = ProbeState.DETECTING;
      this.frequencies.reset();
      this.analyzer.reset();
      Arrays.fill(this.buffer, (byte)0);
   }

   @Override
   public final String getCharsetName() {
      return CharsetNames.multiByteCharset;
   }

   @Override
   public final float getConfidence() {
      ContextAnalysis context = this.frequencies;
      int total = context.totalCount;
      float contextConfidence;
      if (total > 4) {
         // Example: a total of 200 with counts[0] at 20 gives 180/200 = 0.9. With five or fewer
         // samples the value is -1, so only the analyser's confidence counts.
         contextConfidence = (float)(total - context.counts[0]) / (float)total;
      } else {
         contextConfidence = -1.0F;
      }

      return Math.max(contextConfidence, this.analyzer.getConfidence());
   }

   @Override
   public final ProbeState getState() {
      return this.state;
   }

   @Override
   public final ProbeState handleData(byte[] data, int length) {
      DistributionAnalysis distribution = this.analyzer;
      CodingStateMachine machine = this.codingState;
      ContextAnalysis freqCounter = this.frequencies;
      byte[] dataBuf = this.buffer;

      for(int i = 0; i < length; ++i) {
         int codingState = machine.nextState(data[i]);
         if (codingState == 1) {
            this.state = ProbeState.NOT_ME;
            break;
         }

         if (codingState == 2) {
            this.state = ProbeState.FOUND_IT;
            break;
         }

         if (codingState == 0) {
            int charLen = machine.currentCharLength;
            // At the start of a chunk, the byte before it is buffer[0], kept from the previous
            // call. Placing the current byte in buffer[1] lets the character ending here be
            // analysed from the buffer; later characters start at i-1 within data.
            if (i == 0) {
               dataBuf[1] = data[i];
               freqCounter.handleData(dataBuf, 0, charLen);
               distribution.handleData(dataBuf, 0, charLen);
            } else {
               freqCounter.handleData(data, i - 1, charLen);
               distribution.handleData(data, i - 1, charLen);
            }
         }
      }

      // Requires a length of at least 1, since a length of 0 reads index -1 and throws.
      dataBuf[0] = data[length - 1];
      // After a break the state is no longer DETECTING, so this promotion is skipped.
      if (this.state == ProbeState.DETECTING && freqCounter.totalCount > 100 && this.getConfidence() > 0.95F) {
         this.state = ProbeState.FOUND_IT;
      }

      return this.state;
   }
}
