/*
 * Turns a buffer of 16-bit little-endian PCM samples into a coarse loudness level.
 * computeEnergyLevel first averages the samples. It then sums each sample's squared deviation from
 * that mean, scaled down by 512, and averages that sum. getLevelBucket maps the result onto levels
 * through a fixed ladder of ascending thresholds. Both methods are static and keep no state.
 */
package unnamed;

public class AudioLevelClassifier {

    public static int getLevelBucket(long energy) {

        // Energies at or above the last threshold, 280830, fail every test and keep this initial
        // 30. Any value below 329, including a negative one, gives 0.
        byte level = 30;
        // Thresholds are checked in ascending order and each bound is exclusive, so 328 gives 0
        // while 329 already gives 1.
        if (energy < 329L) {
            level = 0;
        } else if (energy < 421L) {
            level = 1;
        } else if (energy < 543L) {
            level = 2;
        } else if (energy < 694L) {
            level = 3;
        } else if (energy < 895L) {
            level = 4;
        } else if (energy < 1146L) {
            level = 5;
        } else if (energy < 1476L) {
            level = 6;
        } else if (energy < 1890L) {
            level = 7;
        } else if (energy < 2433L) {
            level = 8;
        } else if (energy < 3118L) {
            level = 9;
        } else if (energy < 4011L) {
            level = 10;
        } else if (energy < 5142L) {
            level = 11;
        } else if (energy < 6612L) {
            level = 12;
        } else if (energy < 8478L) {
            level = 13;
        } else if (energy < 10900L) {
            level = 14;
        } else if (energy < 13982L) {
            level = 15;
        } else if (energy < 17968L) {
            level = 16;
        } else if (energy < 23054L) {
            level = 17;
        } else if (energy < 29620L) {
            level = 18;
        } else if (energy < 38014L) {
            level = 19;
        } else if (energy < 48828L) {
            level = 20;
        } else if (energy < 62654L) {
            level = 21;
        } else if (energy < 80491L) {
            level = 22;
        } else if (energy < 103294L) {
            level = 23;
        } else if (energy < 132686L) {
            level = 24;
        } else if (energy < 170366L) {
            level = 25;
        } else if (energy < 218728L) {
            level = 26;
        } else if (energy < 280830L) {
            level = 27;
        }
        return level;
    }

    public static int computeEnergyLevel(byte[] audioData, int audioDataLen) {
        // Null data or a length of 2 or less gives level 0. The number of bytes read comes from
        // audioDataLen, not audioData.length, so it must not exceed the array length.
        if (audioData != null && audioDataLen > 2) {
            // An odd trailing byte is dropped: 5 bytes give 2 samples, and the loop bound
            // sampleCount * 2 - 1 keeps index + 1 inside the paired bytes.
            int sampleCount = audioDataLen / 2;
            long total = 0L;

            int index;
            int low;
            for (index = 0; index < sampleCount * 2 - 1; index += 2) {
                low = audioData[index] & 0xFF;
                // The low byte is masked to unsigned while the high byte stays signed, so each
                // pair forms a signed 16-bit value; for example 0xFF, 0xFF gives 255 + 256 * -1 =
                // -1.
                int high = audioData[index + 1];
                total += (long) (low + 256 * high);
            }

            // average sample value
            total /= (long) sampleCount;
            long energy = 0L;

            for (index = 0; index < sampleCount * 2 - 1; index += 2) {
                low = audioData[index] & 0xFF;
                int high = audioData[index + 1];
                int diff = (int) ((long) (low + 256 * high) - total);
                long square = (long) diff * diff;
                // Shifting each square right by 9 divides it by 512 before summing. For samples
                // 1000 and -1000 the mean is 0 and each square 1000000 >> 9 is 1953, so the sum is
                // 3906. Averaged over 2 that is 1953, which lands in level 8.
                energy += square >> 9;
            }

            energy /= (long) sampleCount;
            audioDataLen = getLevelBucket(energy);
            return audioDataLen;
        }
        return 0;
    }
}
