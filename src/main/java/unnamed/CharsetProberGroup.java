/*
 * Runs several coding state machines side by side over the same bytes and reports the charset of
 * the first machine that recognises its input. Each of the four static parameter sets bundles
 * tables, a count and a charset name for one candidate. handleData feeds each byte to every
 * still-active machine. A machine that returns 1 is dropped by swapping it past the active region,
 * and a machine that returns 2 ends detection with its charset. probers must be assigned and reset
 * called before data is fed: otherwise state is null and handleData returns at once.
 */
package unnamed;

public final class CharsetProberGroup extends BackdropModifierKt {
   public static final FirstGroupModel PARAMS_B = new FirstGroupModel(new EnqueueCallback(FirstGroupModel.firstTable, 7), 6, new EnqueueCallback(FirstGroupModel.secondTable, 7), FirstGroupModel.thirdTable, CharsetNames.firstGroupCharset);
   public static final StateTransitionTable PARAMS_C = new StateTransitionTable(new EnqueueCallback(StateTransitionTable.firstTable, 7), 9, new EnqueueCallback(StateTransitionTable.secondTable, 7), StateTransitionTable.emptyTable, CharsetNames.secondGroupCharset);
   public static final ThirdGroupModel PARAMS_D = new ThirdGroupModel(new EnqueueCallback(ThirdGroupModel.firstTable, 7), 10, new EnqueueCallback(ThirdGroupModel.secondTable, 7), ThirdGroupModel.thirdTable, CharsetNames.thirdGroupCharset);
   public static final FourthGroupModel PARAMS_E = new FourthGroupModel(new EnqueueCallback(FourthGroupModel.firstTable, 7), 6, new EnqueueCallback(FourthGroupModel.secondTable, 7), FourthGroupModel.thirdTable, CharsetNames.fourthGroupCharset);
   public CodingStateMachine[] probers;
   public ProbeState state;
   public String charsetName;
   /**
    * Machines at indexes below activeCount are still candidates, and rejected machines sit at
    * activeCount and above.
    */
   public int activeCount;

   public CharsetProberGroup(int kind) {
      super(kind);
   }

   @Override
   public final void reset() {
      this.state = ProbeState.DETECTING;
      int i = 0;

      while(true) {
         CodingStateMachine[] charSetProbers = this.probers;
         if (i >= charSetProbers.length) {
            this.activeCount = charSetProbers.length;
            this.charsetName = null;
            return;
         }

         charSetProbers[i].currentState = 0;
         ++i;
      }
   }

   @Override
   public final String getCharsetName() {
      return this.charsetName;
   }

   @Override
   public final float getConfidence() {
      // Returns a fixed confidence whatever the state is.
      return 0.99F;
   }

   @Override
   public final ProbeState getState() {
      return this.state;
   }

   @Override
   public final ProbeState handleData(byte[] data, int length) {
      CodingStateMachine[] machines = this.probers;

      for(int i = 0; i < length && this.state == ProbeState.DETECTING; ++i) {
         // The loop walks downward, so the machine swapped into slot j comes from a higher index
         // that has already seen this byte, and no machine is skipped. Example with three active
         // machines: if j=1 rejects, activeCount drops to 2 and slots 1 and 2 are swapped.
         for(int j = this.activeCount - 1; j >= 0; --j) {
            CodingStateMachine machine = machines[j];
            int codingState = machine.nextState(data[i]);
            if (codingState == 1) {
               int last = this.activeCount - 1;
               this.activeCount = last;
               // Rejecting the last remaining candidate ends detection with NOT_ME.
               if (last <= 0) {
                  this.state = ProbeState.NOT_ME;
                  return this.state;
               }

               // Move the rejected machine behind the active ones.
               if (j != last) {
                  CodingStateMachine swapped = machines[last];
                  machines[last] = machines[j];
                  machines[j] = swapped;
               }
            } else if (codingState == 2) {
               this.state = ProbeState.FOUND_IT;
               this.charsetName = machine.model.charsetName;
               return this.state;
            }
         }
      }

      return this.state;
   }
}
