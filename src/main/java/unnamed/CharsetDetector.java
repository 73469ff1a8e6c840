/*
 * Guesses the character encoding of a byte stream that arrives in chunks. feedData looks for a
 * byte order mark in the first chunk, then scans each byte to move encodingState from PURE_ASCII
 * to ESC_ASCII or HIGHBYTE. It then passes the whole chunk to the escape detector or to three
 * prober groups, and stops once one of them reports FOUND_IT. resolveCharset settles a result from
 * what has been fed so far; in HIGHBYTE it picks the most confident prober. reset goes back to the
 * start state but keeps any probers already built, resetting them for reuse.
 */
package unnamed;

public final class CharsetDetector {
    /**
     * Once true, feedData ignores further input until reset. It is set by a byte order mark, by a
     * FOUND_IT result, or by resolveCharset when a charset is already set.
     */
    public boolean found;
    /**
     * Set by reset and cleared by the first feedData call whatever that chunk's length, so the
     * byte order mark check runs at most once per stream.
     */
    public boolean firstChunk;
    public String detectedCharset;
    /**
     * Becomes true as soon as any non-empty chunk is fed, whether or not it has high bytes;
     * resolveCharset does nothing while it is false.
     */
    public boolean hasHighBytes;
    public AsciiEscapeMode encodingState;
    /**
     * Holds the previous byte that was not treated as high. It is kept across chunks, so a "~"
     * ending one chunk and a "{" starting the next still switch to ESC_ASCII.
     */
    public byte lastByte;
    /**
     * Built lazily on the first ESC_ASCII chunk and set to null when the stream moves to HIGHBYTE.
     */
    public CharsetProberGroup escDetector = null;
    /**
     * Holds three prober groups, built in the block that first enters HIGHBYTE and kept across
     * reset, so all three are non-null whenever encodingState is HIGHBYTE.
     */
    public final BackdropModifierKt[] probers = new BackdropModifierKt[3];
    /**
     * Slots and escDetector are still null at this point, so reset here only sets the scalar
     * fields.
     */
    public CharsetDetector() {
        for (int i = 0; i < probers.length; i++) {
            probers[i] = null;
        }
        reset();
    }

    public void resolveCharset() {
        // With no input there is no result. A charset that is already set is only marked found
        // here.
        if (!hasHighBytes) {
        } else if (detectedCharset != null) found = true;
        else if (encodingState == AsciiEscapeMode.HIGHBYTE) {
            int maxProberIndex = 0;
            float maxProberConfidence = 0.0f;
            // Keeps the first prober with the strictly highest confidence. For example, 0.1, 0.5,
            // 0.5 picks index 1, and 0.5 beats the 0.2 floor, so that prober's charset name is
            // taken. If none exceeds 0.2, nothing is set, and this path never sets found.
            for (int i = 0; i < probers.length; i++) {
                BackdropModifierKt prober = probers[i];
                float confidence = prober.getConfidence();
                if (confidence > maxProberConfidence) {
                    maxProberConfidence = confidence;
                    maxProberIndex = i;
                }
            }
            if (maxProberConfidence > 0.2f)
                detectedCharset = probers[maxProberIndex].getCharsetName();
        }
    }

    public void feedData(byte[] bytes, int length) {
        // Input that arrives after a result is ignored.
        if (found) { }
        else {
            if (length > 0) hasHighBytes = true;
            if (firstChunk) {
                firstChunk = false;
                // The check reads four bytes, so a first chunk of 3 bytes or fewer skips it
                // entirely; firstChunk is already cleared, so no later chunk is checked either.
                if (length > 3) {
                    int b1 = bytes[0] & 0xFF;
                    int b2 = bytes[1] & 0xFF;
                    int b3 = bytes[2] & 0xFF;
                    int b4 = bytes[3] & 0xFF;
                    // Byte order marks
                    switch (b1) {
                        case 0x00:
                            // The two four-byte marks starting with zero need the second byte to
                            // be zero as well. The UTF-8 mark uses only the first three bytes. FF
                            // FE 00 00 gives UTF_32LE, while FF FE 41 00 falls back to UTF_16LE;
                            // the FE FF pair works the same way.
                            if (b2 == 0x00 && b3 == 0xFE && b4 == 0xFF) detectedCharset = CharsetNames.UTF_32BE;
                            else if (b2 == 0x00 && b3 == 0xFF && b4 == 0xFE) detectedCharset = CharsetNames.UCS4_2143;
                            break;
                        case 0xEF:
                            if (b2 == 0xBB && b3 == 0xBF) detectedCharset = CharsetNames.UTF_8;
                            break;
                        case 0xFF:
                            if (b2 == 0xFE) {
                                if (b3 == 0x00 && b4 == 0x00) detectedCharset = CharsetNames.UTF_32LE;
                                else detectedCharset = CharsetNames.UTF_16LE;
                            }
                            break;
                        case 0xFE:
                            if (b2 == 0xFF) {
                                if (b3 == 0x00 && b4 == 0x00) detectedCharset = CharsetNames.UCS4_3412;
                                else detectedCharset = CharsetNames.UTF_16BE;
                            }
                            break;
                    }
                    // A mark ends detection at once, and the rest of the chunk is not scanned.
                    if (detectedCharset != null) {
                        found = true;
                        return;
                    }
                }
            }
            for (int i = 0; i < length; i++) {
                byte bb = bytes[i];
                int b = bb & 0xFF;
                // A byte counts as high when its top bit is set, except 0xA0, which goes to the
                // ASCII branch and updates lastByte.
                if ((bb & 0x80) != 0 && bb != (byte)0xA0) {
                    // HIGHBYTE lasts until reset: the escape check below runs only in PURE_ASCII,
                    // and the escape detector is discarded here.
                    if (encodingState != AsciiEscapeMode.HIGHBYTE) {
                        encodingState = AsciiEscapeMode.HIGHBYTE;
                        if (escDetector != null) escDetector = null;
                        // Each group is built only when its slot is empty, so a detector reused
                        // after reset keeps its groups. In this group, each of the seven
                        // sub-probers gets its own state machine, its analyzers and a two-byte
                        // lastBytes buffer, and is reset after these fields are set. The group
                        // itself is reset only after every slot is filled.
                        if (probers[0] == null) {
                            GroupProber group = new GroupProber(9);
                            BackdropModifierKt[] mProbers = new BackdropModifierKt[7];
                            group.probers = mProbers;
                            group.activeFlags = new boolean[7];
                            StateMachineProber stateProber = new StateMachineProber(9);
                            stateProber.count = 0;
                            stateProber.stateMachine = new StateMachine(StateMachineProber.MODEL);
                            stateProber.reset();
                            mProbers[0] = stateProber;
                            PairedAnalyzerProber pairedProber = new PairedAnalyzerProber(9);
                            pairedProber.stateMachine = new StateMachine(PairedAnalyzerProber.MODEL);
                            pairedProber.sequenceAnalyzer = new SequenceAnalyzer(1);
                            pairedProber.distributionAnalyzer = new DistributionAnalyzer(1);
                            pairedProber.lastBytes = new byte[2];
                            pairedProber.reset();
                            mProbers[1] = pairedProber;
                            MultiByteCharsetProber multiByteProber = new MultiByteCharsetProber(9);
                            multiByteProber.stateMachine = new StateMachine(MultiByteCharsetProber.MODEL);
                            multiByteProber.sequenceAnalyzer = new SequenceAnalyzer(0);
                            multiByteProber.distributionAnalyzer = new DistributionAnalyzer(0);
                            multiByteProber.lastBytes = new byte[2];
                            multiByteProber.reset();
                            mProbers[2] = multiByteProber;
                            FourthTableProber fourthTableProber = new FourthTableProber(9);
                            fourthTableProber.stateMachine = new StateMachine(FourthTableProber.MODEL);
                            FrequencyTableAnalyzer fourthAnalyzer = new FrequencyTableAnalyzer(3);
                            fourthAnalyzer.frequencyTable = FrequencyTableAnalyzer.FOURTH_TABLE;
                            fourthAnalyzer.ratio = 0.9f;
                            fourthTableProber.analyzer = fourthAnalyzer;
                            fourthTableProber.lastBytes = new byte[2];
                            fourthTableProber.reset();
                            mProbers[3] = fourthTableProber;
                            SecondTableProber secondTableProber = new SecondTableProber(9);
                            secondTableProber.stateMachine = new StateMachine(SecondTableProber.MODEL);
                            FrequencyTableAnalyzer secondAnalyzer = new FrequencyTableAnalyzer(1);
                            secondAnalyzer.ratio = 6.0f;
                            secondAnalyzer.frequencyTable = FrequencyTableAnalyzer.SECOND_TABLE;
                            secondTableProber.analyzer = secondAnalyzer;
                            secondTableProber.lastBytes = new byte[2];
                            secondTableProber.reset();
                            mProbers[4] = secondTableProber;
                            FirstTableProber firstTableProber = new FirstTableProber(9);
                            firstTableProber.stateMachine = new StateMachine(FirstTableProber.MODEL);
                            FrequencyTableAnalyzer firstAnalyzer = new FrequencyTableAnalyzer(0);
                            firstAnalyzer.frequencyTable = FrequencyTableAnalyzer.FIRST_TABLE;
                            firstAnalyzer.ratio = 0.75f;
                            firstTableProber.analyzer = firstAnalyzer;
                            firstTableProber.lastBytes = new byte[2];
                            firstTableProber.reset();
                            mProbers[5] = firstTableProber;
                            ThirdTableProber thirdTableProber = new ThirdTableProber(9);
                            thirdTableProber.stateMachine = new StateMachine(ThirdTableProber.MODEL);
                            FrequencyTableAnalyzer thirdAnalyzer = new FrequencyTableAnalyzer(2);
                            thirdAnalyzer.frequencyTable = FrequencyTableAnalyzer.THIRD_TABLE;
                            thirdAnalyzer.ratio = 0.75f;
                            thirdTableProber.analyzer = thirdAnalyzer;
                            thirdTableProber.lastBytes = new byte[2];
                            thirdTableProber.reset();
                            mProbers[6] = thirdTableProber;
                            group.reset();
                            probers[0] = group;
                        }
                        // Thirteen sub-probers: ten single-model probers, a pair selector at slot
                        // 10, and two probers on the shared paired model that differ only in their
                        // boolean flag and both hold the selector.
                        if (probers[1] == null) {
                            ModelGroupProber masterProber = new ModelGroupProber(9);
                            BackdropModifierKt[] modelProbers = new BackdropModifierKt[13];
                            masterProber.probers = modelProbers;
                            masterProber.activeFlags = new boolean[13];
                            modelProbers[0] = new ModelCharsetProber(ModelGroupProber.FIRST_MODEL);
                            modelProbers[1] = new ModelCharsetProber(ModelGroupProber.SECOND_MODEL);
                            modelProbers[2] = new ModelCharsetProber(ModelGroupProber.THIRD_MODEL);
                            modelProbers[3] = new ModelCharsetProber(ModelGroupProber.FOURTH_MODEL);
                            modelProbers[4] = new ModelCharsetProber(ModelGroupProber.FIFTH_MODEL);
                            modelProbers[5] = new ModelCharsetProber(ModelGroupProber.SIXTH_MODEL);
                            modelProbers[6] = new ModelCharsetProber(ModelGroupProber.SEVENTH_MODEL);
                            modelProbers[7] = new ModelCharsetProber(ModelGroupProber.EIGHTH_MODEL);
                            modelProbers[8] = new ModelCharsetProber(ModelGroupProber.NINTH_MODEL);
                            modelProbers[9] = new ModelCharsetProber(ModelGroupProber.TENTH_MODEL);
                            // The selector is created and reset while both of its references are
                            // still null; they are linked only after slots 11 and 12 are filled.
                            ProberPairSelector pairSelector = new ProberPairSelector(9);
                            pairSelector.firstProber = null;
                            pairSelector.secondProber = null;
                            pairSelector.reset();
                            modelProbers[10] = pairSelector;
                            SequenceModel pairedModel = ModelGroupProber.PAIRED_MODEL;
                            modelProbers[11] = new ModelCharsetProber(pairedModel, false, pairSelector);
                            ModelCharsetProber flaggedProber = new ModelCharsetProber(pairedModel, true, pairSelector);
                            modelProbers[12] = flaggedProber;
                            pairSelector.firstProber = modelProbers[11];
                            pairSelector.secondProber = flaggedProber;
                            masterProber.reset();
                            probers[1] = masterProber;
                        }
                        if (probers[2] == null) {
                            // The counts array of four ints must exist before reset is called.
                            FrequencyCountProber prober = new FrequencyCountProber(9);
                            prober.counts = new int[4];
                            prober.reset();
                            probers[2] = prober;
                        }
                    }
                } else {
                    // Only in PURE_ASCII does an ESC byte 0x1B, or a "{" right after "~", switch
                    // to ESC_ASCII. For example, 7E 7B switches, while 7B after any other byte
                    // does not.
                    if (encodingState == AsciiEscapeMode.PURE_ASCII &&
                            (b == 0x1B || (0x7B == b && lastByte == 0x7E))) {
                        encodingState = AsciiEscapeMode.ESC_ASCII;
                    }
                    lastByte = bb;
                }
            }
            // Runs after the whole chunk has been scanned, so the chunk that caused a state change
            // is handed over in full, including the bytes before the trigger.
            switch (encodingState) {
                case ESC_ASCII:
                    if (escDetector == null) {
                        // Built once with four state machines and kept until the stream enters
                        // HIGHBYTE.
                        CharsetProberGroup detector = new CharsetProberGroup(9);
                        StateMachine[] machines = new StateMachine[4];
                        detector.stateMachines = machines;
                        machines[0] = new StateMachine(CharsetProberGroup.FIRST_MODEL);
                        machines[1] = new StateMachine(CharsetProberGroup.SECOND_MODEL);
                        machines[2] = new StateMachine(CharsetProberGroup.THIRD_MODEL);
                        machines[3] = new StateMachine(CharsetProberGroup.FOURTH_MODEL);
                        detector.reset();
                        escDetector = detector;
                    }
                    ProbeState state = escDetector.handleData(bytes, length);
                    if (state == ProbeState.FOUND_IT) {
                        found = true;
                        detectedCharset = escDetector.charsetName;
                    }
                    break;
                case HIGHBYTE:
                    // Groups are asked in order and the first FOUND_IT wins; any group after it
                    // does not see that chunk.
                    for (int i = 0; i < probers.length; i++) {
                        if (probers[i].handleData(bytes, length) == ProbeState.FOUND_IT) {
                            found = true;
                            detectedCharset = probers[i].getCharsetName();
                            return;
                        }
                    }
                    break;
                default:
                    //nothing to do
            }
        }
    }

    /**
     * Existing escDetector and prober groups are only reset, not dropped, so the next stream
     * reuses them; encodingState goes back to PURE_ASCII.
     */
    public void reset() {
        found = false;
        firstChunk = true;
        detectedCharset = null;
        hasHighBytes = false;
        encodingState = AsciiEscapeMode.PURE_ASCII;
        lastByte = 0x00;
        if (escDetector != null) escDetector.reset();
        for (int i = 0; i < probers.length; i++) {
            BackdropModifierKt prober = probers[i];
            if (prober != null) prober.reset();
        }
    }
}
