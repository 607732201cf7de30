/*
 * Finds an Aztec symbol's bull's eye, reads its orientation and mode message, and samples the
 * symbol into a square BitMatrix. detect runs the steps in a fixed order because they share the
 * public fields: getMatrixCornerPoints sets nbCenterLayers and compact, extractParameters needs
 * nbCenterLayers and sets shift, nbLayers and nbDatablocks, and getDataCornerPoints and
 * sampleMatrix then read nbLayers. Locating relies on getFirstDifferent walks and getColor checks
 * over image, with coordinates rounded by round. Any failed step throws NotFoundException and ends
 * detection.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/**
 * Detects an Aztec Code in an image: locates the bull's eye, reads the mode message
 * around it and samples the whole symbol into a square matrix.
 */
public final class AztecDetector {

    public final BitMatrix image;

    /**
     * True when getMatrixCornerPoints counted 5 center layers and false for 7; it selects the mode
     * message size and the dimension formula.
     */
    public boolean compact;
    /**
     * Layer count from the mode message, 1 to 4 when compact and 1 to 32 otherwise;
     * parseModeMessage shifts bits into it, so it must be 0 beforehand.
     */
    public int nbLayers;
    /**
     * Data block count from the mode message, 1 to 64 when compact or 1 to 2048 otherwise, passed
     * on in the BlockSpec.
     */
    public int nbDatablocks;
    /**
     * Layers counted outward from the center; only 5 or 7 get past getMatrixCornerPoints.
     */
    public int nbCenterLayers;
    /**
     * Orientation 0 to 3, the index of the first bull's eye side whose two end samples are both
     * set; it rotates the mode message bits and the corners handed to sampleMatrix.
     */
    public int shift;

    public AztecDetector(BitMatrix image) {
        this.image = image;
    }

    /**
     * <p>Detects an Aztec barcode in the image.
     *
     * @return {@link BlockSpec} encapsulating results of detecting an Aztec Code
     * @throws NotFoundException if no Aztec Code can be found
     */
    public BlockSpec detect() throws NotFoundException {

        // 1. Get MatrixCenter
        Point2 matrixCenter = getMatrixCenter();

        // 2. Get CornerPoints
        Point2[] cornerPoints = getMatrixCornerPoints(matrixCenter);

        // 3. Extract Parameters
        extractParameters(cornerPoints);

        // 4. Get Matrix Corner Points
        ResultPoint[] corner2Points = getDataCornerPoints(cornerPoints);

        // 5. Sample Matrix
        BitMatrix bitMatrix = sampleMatrix(
                this.image,
                corner2Points[ shift     % 4],
                corner2Points[(shift + 3) % 4],
                corner2Points[(shift + 2) % 4],
                corner2Points[(shift + 1) % 4]);

        // Sampling used corners rotated by shift: with shift 1, topLeft is corner 1, topRight
        // corner 0, bottomRight corner 3 and bottomLeft corner 2. The result keeps the unrotated
        // corners.
        return new BlockSpec(bitMatrix, corner2Points, compact, nbDatablocks, nbLayers);

    }

    public final BitMatrix sampleMatrix(BitMatrix image, ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomRight, ResultPoint bottomLeft) throws NotFoundException {

        // Side length in modules follows the layer count: compact with 3 layers gives 4*3+11 = 23,
        // full with 4 layers gives 31, and from 5 layers on 2 modules are added per started group
        // of 8 layers beyond 4, so 12 layers gives 48+4+15 = 67.
        int dimension;
        if (compact) {
            dimension = 4 * this.nbLayers + 11;
        } else {
            // Full Range
            if (this.nbLayers <= 4) {
                dimension = 4 * this.nbLayers + 15;
            } else {
                dimension = 4 * this.nbLayers + 2 * ((this.nbLayers - 4) / 8 + 1) + 15;
            }
        }

        // Grid points are listed as (0.5,0.5), (d-0.5,0.5), (d-0.5,d-0.5), (0.5,d-0.5) and image
        // points as topLeft, bottomLeft, bottomRight, topRight, so module centers rather than
        // module edges line up with the corners.
        GridSampler sampler = GridSampler.a();
        return sampler.a(
                image,
                dimension,
                dimension,
                0.5f, 0.5f,
                dimension - 0.5f, 0.5f,
                dimension - 0.5f, dimension - 0.5f,
                0.5f, dimension - 0.5f,
                topLeft.a(), topLeft.b(),
                bottomLeft.a(), bottomLeft.b(),
                bottomRight.a(), bottomRight.b(),
                topRight.a(), topRight.b());
    }


    /**
     * Needs nbCenterLayers from getMatrixCornerPoints and corners in the order it returns. Each
     * side gives 2*nbCenterLayers+1 samples, 11 when compact and 15 otherwise, the first and last
     * falling on the corners.
     */
    public final void extractParameters(Point2[] cornerPoints) throws NotFoundException {

        // Sample the four sides of the bull's eye, each running from one corner to the next
        boolean[] col0 = sampleLine(cornerPoints[0], cornerPoints[1], nbCenterLayers * 2 + 1);
        boolean[] row0 = sampleLine(cornerPoints[1], cornerPoints[2], nbCenterLayers * 2 + 1);
        boolean[] colN = sampleLine(cornerPoints[2], cornerPoints[3], nbCenterLayers * 2 + 1);
        boolean[] rowN = sampleLine(cornerPoints[3], cornerPoints[0], nbCenterLayers * 2 + 1);


        // The orientation is given by the first side whose two end modules are both set

        if (col0[0] && col0[nbCenterLayers * 2]) {
            shift = 0;
        } else if (row0[0] && row0[nbCenterLayers * 2]) {
            shift = 1;
        } else if (colN[0] && colN[nbCenterLayers * 2]) {
            shift = 2;
        } else if (rowN[0] && rowN[nbCenterLayers * 2]) {
            shift = 3;
        } else {
            // No side with both end samples set means no orientation could be read.
            throw NotFoundException.a();
        }


        boolean[] bitMatrix;

        if (compact) {
            // Collect the 7 mode message bits of each side, then rotate by the orientation
            bitMatrix = new boolean[7 * 4];
            // Indices 0, 1, 9 and 10 of each side are left out; indices 2 to 8 give 7 bits per
            // side, 28 in all.
            for (int i = 0; i < 7; i++) {
                bitMatrix[0 * 7 + i] = col0[2 + i];
                bitMatrix[1 * 7 + i] = row0[2 + i];
                bitMatrix[2 * 7 + i] = colN[2 + i];
                bitMatrix[3 * 7 + i] = rowN[2 + i];
            }
            boolean[] bitMatrixRotated = new boolean[7 * 4];
            for (int i = 0; i < bitMatrixRotated.length; i++) {
                // Reading starts at the side that set shift: with shift 2, bitMatrixRotated[0] is
                // bitMatrix[14], the first colN bit, and reading wraps back to col0 after index
                // 27.
                bitMatrixRotated[i] = bitMatrix[(i + (7 * shift)) % (7 * 4)];
            }
            bitMatrix = bitMatrixRotated;
        } else {
            // Collect the 10 mode message bits of each side, skipping the middle module, then rotate
            bitMatrix = new boolean[10 * 4];
            // i covers sample indices 2 to 12; i == 5, sample 7 in the middle of 15, is skipped
            // and later bits move down one slot, so each side gives 10 bits.
            for (int i = 0; i < 11; i++) {
                if (i < 5) {
                    bitMatrix[0 * 10 + i] = col0[2 + i];
                    bitMatrix[1 * 10 + i] = row0[2 + i];
                    bitMatrix[2 * 10 + i] = colN[2 + i];
                    bitMatrix[3 * 10 + i] = rowN[2 + i];
                } else if (i > 5) {
                    bitMatrix[0 * 10 + i - 1] = col0[2 + i];
                    bitMatrix[1 * 10 + i - 1] = row0[2 + i];
                    bitMatrix[2 * 10 + i - 1] = colN[2 + i];
                    bitMatrix[3 * 10 + i - 1] = rowN[2 + i];
                }
            }
            boolean[] bitMatrixRotated = new boolean[10 * 4];
            for (int i = 0; i < bitMatrixRotated.length; i++) {
                bitMatrixRotated[i] = bitMatrix[(i + (10 * shift)) % (10 * 4)];
            }
            bitMatrix = bitMatrixRotated;
        }

        // Order matters: correctBits rewrites the leading data bits that parseModeMessage then
        // reads.
        correctBits(bitMatrix, compact);
        parseModeMessage(bitMatrix);
    }

    /**
     * Packs the bits into 4-bit words with the most significant bit first, using 2 data and 5
     * check words when compact or 4 data and 6 check words otherwise.
     */
    public static void correctBits(boolean[] bitMatrix, boolean compact) throws NotFoundException {

        int numCodewords;
        int numDataCodewords;

        if (compact) {
            numCodewords = 7;
            numDataCodewords = 2;
        } else {
            numCodewords = 10;
            numDataCodewords = 4;
        }

        int numECCodewords = numCodewords - numDataCodewords;
        int[] messageWords = new int[numCodewords];

        for (int i = 0; i < numCodewords; i++) {
            int mask = 0x01;
            for (int j = 1; j <= 4; j++) {
                // j = 1 reads bitMatrix[4i+3] with mask 1, so true, false, true, true at 4i to
                // 4i+3 give the word 11.
                if (bitMatrix[(4 * i) + 4 - j]) {
                    messageWords[i] += mask;
                }

                mask = mask << 1;
            }
        }

        try {
            ReedSolomonDecoder decoder = new ReedSolomonDecoder(GaloisField.k);
            // A ReedSolomonException here becomes NotFoundException, so callers see a single
            // failure type.
            decoder.a(messageWords, numECCodewords);
        } catch (ReedSolomonException rse) {
            throw NotFoundException.a();
        }

        // Writes messageWords[0] up to numDataCodewords back into the first 8 or 16 bits in the
        // same bit order as the packing; the check bits keep their sampled values.
        for (int i = 0; i < numDataCodewords; i++) {
            int mask = 0x01;

            for (int j = 1; j <= 4; j++) {
                bitMatrix[(4 * i) + 4 - j] = (messageWords[i] & mask) == mask;
                mask = mask << 1;
            }

        }
    }

    /**
     * Reads numLayersBits and then numDatablockBits bits, most significant first, and adds 1 to
     * each count: compact bits 1,0 followed by 000011 give nbLayers 3 and nbDatablocks 4.
     */
    public final void parseModeMessage(boolean[] messageBits) {
        int numLayersBits;
        int numDatablockBits;

        if (compact) {
            numLayersBits = 2;
            numDatablockBits = 6;
        } else {
            numLayersBits = 5;
            numDatablockBits = 11;
        }

        for (int i = 0; i < numLayersBits; i++) {
            nbLayers <<= 1;
            if (messageBits[i]) {
                nbLayers++;
            }
        }

        for (int i = numLayersBits; i < numLayersBits + numDatablockBits; i++) {
            nbDatablocks <<= 1;
            if (messageBits[i]) {
                nbDatablocks++;
            }
        }
        nbLayers++;
        nbDatablocks++;
    }

    public final Point2[] getMatrixCornerPoints(Point2 matrixCenter) throws NotFoundException {

        // Walks outward from matrixCenter one layer at a time, looking for the other value at each
        // step, with pointA to pointD holding the last accepted layer's corners. It stops after 9
        // layers or at the first layer that fails the checks, and only 5 or 7 are accepted.
        nbCenterLayers = 1;
        Point2 pointA = matrixCenter;
        Point2 pointB = pointA;
        Point2 pointC = pointB;
        Point2 pointD = pointC;
        boolean color = true;

        // Get the bull's eye corners
        while (nbCenterLayers < 9) {
            Point2 pointBp = getFirstDifferent(pointA, color, 1, -1);
            Point2 pointCp = getFirstDifferent(pointB, color, 1, 1);
            Point2 pointDp = getFirstDifferent(pointC, color, -1, 1);
            Point2 pointAp = getFirstDifferent(pointD, color, -1, -1);

            // From the third layer on, the ratio equals 1 when the new side is exactly (n+2)/n
            // times the matching previous side; it must stay between 0.75 and 1.25, and the new
            // square must pass isWhiteOrBlackRectangle.
            if (nbCenterLayers > 2) {
                double ratio = distance(pointAp, pointBp) * nbCenterLayers / (distance(pointD, pointA) * (nbCenterLayers + 2));
                if (ratio < 0.75 || ratio > 1.25 || !isWhiteOrBlackRectangle(pointBp, pointCp, pointDp, pointAp)) {
                    break;
                }
            }

            // pointBp was walked from pointA, so each new corner takes the name of the corner it
            // started from.
            pointA = pointBp;
            pointB = pointCp;
            pointC = pointDp;
            pointD = pointAp;
            color = !color;

            nbCenterLayers++;
        }

        if (nbCenterLayers != 5 && nbCenterLayers != 7) {
            throw NotFoundException.a();
        }

        compact = nbCenterLayers == 5;

        // Expand the square outwards by a fraction of its size
        float ratio = 1.5f / (2 * nbCenterLayers - 3);

        // Each end of the diagonals C to A and D to B moves out by 1.5/(2n-3) of that diagonal:
        // about 0.214 when n is 5 and 0.136 when n is 7.
        int y0 = pointA.x - pointC.x;
        float dyA = (pointA.y - pointC.y) * ratio;
        int x0 = round(pointC.x - y0 * ratio);
        int y0Sq = round(pointC.y - dyA);
        int x0e = round(pointA.x + y0 * ratio);
        int y0e = round(pointA.y + dyA);

        int y1 = pointB.x - pointD.x;
        float dyB = (pointB.y - pointD.y) * ratio;
        int x1 = round(pointD.x - y1 * ratio);
        int y1Sq = round(pointD.y - dyB);
        int x1e = round(pointB.x + y1 * ratio);
        int y1e = round(pointB.y + dyB);


        // Any expanded corner failing isValid ends detection.
        if (!isValid(x0e, y0e) || !isValid(x1e, y1e) || !isValid(x0, y0Sq) || !isValid(x1, y1Sq)) {
            throw NotFoundException.a();
        }

        // The order is expanded A, B, C, D, which extractParameters samples as sides 0 to 1, 1 to
        // 2, 2 to 3 and 3 to 0.
        return new Point2[] {
                new Point2(x0e, y0e),
                new Point2(x1e, y1e),
                new Point2(x0,  y0Sq),
                new Point2(x1,  y1Sq)
        };
    }


    public final ResultPoint[] getDataCornerPoints(Point2[] cornerPoints) throws NotFoundException {

        // Pushes each corner outward along its diagonal by ratio times the diagonal: compact with
        // 3 layers and 5 center layers gives (6+0+0)/10 = 0.6, since (3-4)/8 truncates to 0; full
        // with 12 layers and 7 center layers gives (24+1+1)/14, about 1.86.
        float ratio = (2f * nbLayers + ((nbLayers > 4) ? 1 : 0) + ((nbLayers - 4) / 8)) / (2f * nbCenterLayers);

        // Diagonal from corner 2 to corner 0
        int y0 = cornerPoints[0].x - cornerPoints[2].x;
        // The difference grows by one away from zero; a difference of 0 becomes -1.
        y0 = y0 + ((y0 > 0) ? 1 : -1);

        int y12 = cornerPoints[0].y - cornerPoints[2].y;
        y12 = y12 + ((y12 > 0) ? 1 : -1);

        int x0 = round(cornerPoints[2].x - y0 * ratio);
        int y02 = round(cornerPoints[2].y - y12 * ratio);

        int x02 = round(cornerPoints[0].x + y0 * ratio);
        int y013 = round(cornerPoints[0].y + y12 * ratio);


        // Diagonal from corner 3 to corner 1
        y0 = cornerPoints[1].x - cornerPoints[3].x;
        y0 = y0 + ((y0 > 0) ? 1 : -1);

        y12 = cornerPoints[1].y - cornerPoints[3].y;
        y12 = y12 + ((y12 > 0) ? 1 : -1);

        int x1 = round(cornerPoints[3].x - y0 * ratio);
        int y1 = round(cornerPoints[3].y - y12 * ratio);

        int x12 = round(cornerPoints[1].x + y0 * ratio);
        int y12n = round(cornerPoints[1].y + y12 * ratio);


        if (!isValid(x02, y013) || !isValid(x12, y12n) || !isValid(x0, y02) || !isValid(x1, y1)) {
            throw NotFoundException.a();
        }

        // Keeps the input corner order, so indices 0 to 3 still match the sides read in
        // extractParameters and the shift applied in detect.
        return new ResultPoint[] {
                new ResultPoint(x02, y013),
                new ResultPoint(x12, y12n),
                new ResultPoint(x0,  y02),
                new ResultPoint(x1,  y1),
        };
    }

    public final boolean isValid(int x, int y) {
        // Guards every image.b lookup in getFirstDifferent and every corner the corner methods
        // return.
        return x >= 0 && x < image.e() && y > 0 && y < image.c();
    }


    public final boolean isWhiteOrBlackRectangle(Point2 p1, Point2 p2, Point2 p3, Point2 p4) {

        // Each corner moves 3 pixels toward the inside of the square, and the square is accepted
        // only when all four sides give the same nonzero getColor result.
        int cInset = 3; // Takes care of the roundoffs

        Point2 c0 = new Point2(p1.x - cInset, p1.y + cInset);
        Point2 c1 = new Point2(p2.x - cInset, p2.y - cInset);
        Point2 c2 = new Point2(p3.x + cInset, p3.y - cInset);
        Point2 c3 = new Point2(p4.x + cInset, p4.y + cInset);

        // Sides are checked c3 to c0, c0 to c1, c1 to c2, c2 to c3, and the first mismatch returns
        // false.
        int cSide = getColor(c3, c0);
        if (cSide == 0) {
            return false;
        }


        if (getColor(c0, c1) != cSide) {
            return false;
        }

        if (getColor(c1, c2) != cSide) {
            return false;
        }

        if (getColor(c2, c3) != cSide) {
            return false;
        }

        return true;
    }

    /**
     * Gets the color of a segment
     *
     * @return 1 if segment more than 90% black, -1 if segment is more than 90% white, 0 else
     */
    public final int getColor(Point2 pointA, Point2 pointB) {
        // Steps one pixel length at a time from pointA toward pointB, counting samples unlike
        // pointA's own value; i runs while below dist, so 20.3 gives 21 samples. With dist 20, one
        // differing sample gives 0.05 and pointA's value, nineteen give 0.95 and the opposite
        // value, anything in between gives 0.
        float dist = distance(pointA, pointB);
        float x = (pointB.x - pointA.x) / dist;
        float y = (pointB.y - pointA.y) / dist;
        int errorBeforeFlip = 0;
        boolean colorA = image.b(pointA.x, pointA.y);

        float px = pointA.x;
        float py = pointA.y;
        for (int i = 0; i < dist; i++) {
            px += x;
            py += y;
            if (image.b(round(px), round(py)) != colorA) {
                errorBeforeFlip++;
            }
        }
        double errRatio = errorBeforeFlip / dist;

        if (errRatio > 0.1 && errRatio < 0.9) {
            return 0;
        }

        if (errRatio <= 0.1) {
            return colorA ? 1 : -1;
        } else {
            return colorA ? -1 : 1;
        }
    }


    /**
     * Walks from the given point in the given direction while the color stays the same,
     * first diagonally, then along x, then along y, and returns the last point of that color.
     */
    public final Point2 getFirstDifferent(Point2 init, boolean color, int dx, int dy) {

        int x = init.x + dx;
        int y = init.y + dy;

        // Each phase stops at an invalid point or a differing value and then steps back one.
        while (isValid(x, y) && image.b(x, y) == color) {
            x += dx;
            y += dy;
        }
        x -= dx;
        y -= dy;

        // This phase and the next test the current point before moving, so if it already differs
        // the step back moves the result one step against dx or dy.
        while (isValid(x, y) && image.b(x, y) == color) {
            x += dx;
        }
        x -= dx;

        while (isValid(x, y) && image.b(x, y) == color) {
            y += dy;
        }
        y -= dy;

        return new Point2(x, y);
    }

    /**
     * Samples {@code size} evenly spaced modules on the line from p1 to p2
     */
    public final boolean[] sampleLine(Point2 p1, Point2 p2, int size) {

        boolean[] result = new boolean[size];
        float d = distance(p1, p2);
        // The step is d/(size-1), so sample 0 lies on p1 and the last sample on p2: 11 samples
        // over 50 pixels are 5 pixels apart.
        float moduleSize = d / (size - 1);
        float dx = moduleSize * (p2.x - p1.x) / d;
        float dy = moduleSize * (p2.y - p1.y) / d;

        float downX = p1.x;
        float downY = p1.y;
        for (int i = 0; i < size; i++) {
            result[i] = image.b(round(downX), round(downY));
            downX += dx;
            downY += dy;
        }
        return result;
    }

    /**
     * Estimates the center twice, first from the four points WhiteRectangleDetector(image)
     * returns, then with WhiteRectangleDetector(image, 15, cx, cy) around that first estimate;
     * each estimate is the component-wise mean of four points, rounded.
     */
    public final Point2 getMatrixCenter () {
        ResultPoint pointA;
        ResultPoint pointB;
        ResultPoint pointC;
        ResultPoint pointD;

        int cx;
        int cy;
        float cxf;
        float cyf;

        int x;
        int y;

        //Get a white rectangle around the center of the image
        try {
            ResultPoint[] cornerPoints = new WhiteRectangleDetector(image).a();
            pointA = cornerPoints[0];
            pointB = cornerPoints[1];
            pointC = cornerPoints[2];
            pointD = cornerPoints[3];
        } catch (NotFoundException e) {

            // Fall back to probing from points around the image center

            cx = image.e() / 2;
            // The fallback walks start 7 pixels diagonally off image.e()/2 and image.c()/2, one
            // toward each corner.
            cy = image.c() / 2;
            pointA = getFirstDifferent(new Point2(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            pointB = getFirstDifferent(new Point2(cx + 7, cy + 7), false, 1,  1).toResultPoint();
            pointC = getFirstDifferent(new Point2(cx - 7, cy + 7), false, -1,  1).toResultPoint();
            pointD = getFirstDifferent(new Point2(cx - 7, cy - 7), false, -1, -1).toResultPoint();
        }

        cxf = (pointA.a() + pointD.a() + pointB.a() + pointC.a()) / 4.0f;
        cyf = (pointA.b() + pointD.b() + pointB.b() + pointC.b()) / 4.0f;

        cx = round(cxf);
        cy = round(cyf);

        //Redetermine the white rectangle starting from previously computed mid point.
        try {
            ResultPoint[] cornerPoints = new WhiteRectangleDetector(image, 15, cx, cy).a();
            pointA = cornerPoints[0];
            pointB = cornerPoints[1];
            pointC = cornerPoints[2];
            pointD = cornerPoints[3];
        } catch (NotFoundException e) {

            // Same fallback as the first pass, now started around the first estimate.
            pointA = getFirstDifferent(new Point2(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            pointB = getFirstDifferent(new Point2(cx + 7, cy + 7), false, 1,  1).toResultPoint();
            pointC = getFirstDifferent(new Point2(cx - 7, cy + 7), false, -1,  1).toResultPoint();
            pointD = getFirstDifferent(new Point2(cx - 7, cy - 7), false, -1, -1).toResultPoint();
        }

        cxf = (pointA.a() + pointD.a() + pointB.a() + pointC.a()) / 4.0f;
        cyf = (pointA.b() + pointD.b() + pointB.b() + pointC.b()) / 4.0f;

        x = round(cxf);
        y = round(cyf);

        return new Point2(x, y);

    }


    public static int round(float d) {
        // Adds 0.5 and truncates toward zero: 2.5 gives 3 and 2.49 gives 2, but -1.6 gives -1, so
        // negative values round upward.
        return (int) (d + 0.5f);
    }

    public static float distance(Point2 p1Around, Point2 p2Around) {
        // The squared differences are computed as int before the square root.
        return (float) Math.sqrt((p1Around.x - p2Around.x) * (p1Around.x - p2Around.x) + (p1Around.y - p2Around.y) * (p1Around.y - p2Around.y));
    }

    /**
     * Immutable integer pixel position used while locating; toResultPoint converts it where a
     * ResultPoint is needed, as in getMatrixCenter's fallback.
     */
    public static class Point2 {

        public final int x;
        public final int y;

        public Point2(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public ResultPoint toResultPoint() {
            return new ResultPoint(x, y);
        }
    }
}
