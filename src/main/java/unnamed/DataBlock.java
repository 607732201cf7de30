package unnamed;

/**
 * Encapsulates a block of data within a barcode. The data may be split into one or
 * more blocks, and each block uses some bytes for error correction.
 */
public final class DataBlock {
    public final int numDataCodewords;
    public final byte[] codewords;

    public DataBlock(int numDataCodewords, byte[] codewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }

    /**
     * Turns a byte array of raw codewords into a sequence of DataBlock.
     *
     * @param rawCodewords bytes as read directly from the symbol
     * @param version version of the symbol
     */
    public static DataBlock[] getDataBlocks(byte[] rawCodewords, VersionInfo version) {
        // Figure out the number and size of data blocks used by this version
        VersionInfo.BlockGroups ecBlocks = version.getEcBlocks();

        // Now establish DataBlocks of the appropriate size and number of data codewords
        int totalBlocks = 0;
        VersionInfo.BlockGroup[] ecBlockArray = ecBlocks.getBlocks();
        for (VersionInfo.BlockGroup ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.getCount();
        }
        DataBlock[] result = new DataBlock[totalBlocks];
        int numResultBlocks = 0;
        for (VersionInfo.BlockGroup ecBlock : ecBlockArray) {
            for (int i = 0; i < ecBlock.getCount(); i++) {
                int numDataCodewords = ecBlock.getDataCodewords();
                int numBlockCodewords = ecBlocks.getEcCodewords() + numDataCodewords;
                result[numResultBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // Data length of the first block. Codewords are interleaved one at a time across all
        // blocks.
        int shorterBlocksNumDataCodewords = result[0].codewords.length - ecBlocks.getEcCodewords();
        int lastDataIndex = shorterBlocksNumDataCodewords - 1;
        // First fill out as many data elements as all blocks have
        int rawCodewordsOffset = 0;
        // Fills data positions shared by every block, round robin. With 2 blocks of 3 data
        // codewords, raw 0 and 1 go to position 0 of blocks 0 and 1, then raw 2 and 3 go to
        // position 1.
        for (int i = 0; i < lastDataIndex; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
            }
        }

        // Version 24 only has the last data codeword in its first 8 blocks
        boolean specialVersion = version.getVersionNumber() == 24;
        // In version 24 only the first 8 blocks take a codeword at lastDataIndex. The remaining
        // blocks have one fewer data codeword.
        int numberOfBlocksInSecondGroup = specialVersion ? 8 : numResultBlocks;
        for (int j = 0; j < numberOfBlocksInSecondGroup; j++) {
            result[j].codewords[lastDataIndex] = rawCodewords[rawCodewordsOffset++];
        }

        // Now add in error correction blocks
        int max = result[0].codewords.length;
        for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                // In version 24, blocks after the eighth hold one fewer data codeword, so their
                // error correction starts one index earlier.
                int jOffset = specialVersion ? (j + 8) % numResultBlocks : j;
                int iOffset = (specialVersion && jOffset > 7) ? i - 1 : i;
                result[jOffset].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
            }
        }

        // Every raw codeword must be consumed exactly. A longer input throws here, and a shorter
        // one fails earlier with an index error.
        if (rawCodewordsOffset != rawCodewords.length) {
            throw new IllegalArgumentException();
        }

        return result;
    }

    public byte[] getCodewords() {
        return codewords;
    }

    /**
     * @return the number of data codewords
     */
    public int getNumDataCodewords() {
        return numDataCodewords;
    }
}
