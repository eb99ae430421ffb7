/*
 * Builds a binary parity-check matrix from a generator polynomial g over a field of degree m, with
 * each of the 2^m field elements used as one column. It then reduces the powers x^(2i) modulo g
 * and inverts the matrix they form by Gauss-Jordan elimination. The first stage evaluates g at
 * every element with Horner's rule and forms t rows of α^j/g(α). It mixes these with g's
 * coefficients and spreads each element's m bits over a block of rows, packed 32 columns per int.
 * A zero generator or a singular squaring matrix ends in an exception.
 */
package app.codes.gf;

import algebra.GaloisField;
import algebra.ParityCheck;
import algebra.Polynomial;
import app.media4.MediaUtils;

import java.lang.reflect.Array;

public final class FieldPolynomialCode extends GfCode {
    /**
     * blockLength and dataLength are stored as given; nothing here compares them with 2^m or with
     * the generator's degree.
     */
    public final int blockLength;
    public final ParityCheck checkMatrix;
    public final int dataLength;
    public final GaloisField gf;
    public final Polynomial generator;

    // The check matrix and the inverted squaring matrix are computed but not kept;
    // only their ArithmeticException checks take effect.
    public FieldPolynomialCode(int blockLength, int dataLength, GaloisField gf, Polynomial generator, ParityCheck checkMatrix, String description) {
        // m is the extension degree, and columns = 2^m gives one column per field element, e.g. m
        // = 4 gives 16 columns.
        int degree = gf.degree;
        int columns = 1 << degree;
        int[] coefficients = generator.coefficients;
        // t is the index of the top stored coefficient; a zero there makes t = -1, so the first
        // Array.newInstance below throws NegativeArraySizeException.
        int polyDegree = coefficients.length - 1;
        if (coefficients[polyDegree] == 0) {
            polyDegree = -1;
        }
        int[] dimensions = new int[2];
        dimensions[1] = columns;
        dimensions[0] = polyDegree;
        Class intType = int.class;
        // checkRows is t by 2^m and starts all zero, because the loop further down XOR-accumulates
        // into it.
        int[][] checkRows = (int[][]) Array.newInstance(intType, dimensions);
        int[] powerDimensions = new int[2];
        powerDimensions[1] = columns;
        powerDimensions[0] = polyDegree;
        // powers[j][α] will hold α^j / g(α) for j < t.
        int[][] powers = (int[][]) Array.newInstance(intType, powerDimensions);
        for (int column = 0; column < columns; column++) {
            int[] firstRow = powers[0];
            int[] genCoefficients = generator.coefficients;
            int genDegree = generator.degree;
            // Horner's rule starts from g's top coefficient, then repeatedly multiplies by the
            // column element α and XORs in the next lower coefficient to get g(α); with α = 0
            // every product is zero, so the result is g_0.
            int value = genCoefficients[genDegree];
            for (int k = genDegree - 1; k >= 0; k--) {
                int product = MediaUtils.fieldMultiply(value, column, generator.field.polynomial);
                value = generator.coefficients[k] ^ product;
            }
            // Row 0 is 1/g(α); later rows only multiply by α, so this is each column's scale
            // factor.
            firstRow[column] = gf.inverse(value);
        }
        int row = 1;
        int fieldPolynomial;
        while (true) {
            // fieldPolynomial is assigned before the exit test, so it is set even when t is 1, and
            // it stays in use for the multiplications and the division below.
            fieldPolynomial = gf.polynomial;
            if (row >= polyDegree) {
                break;
            }
            for (int column = 0; column < columns; column++) {
                // Row j is row j-1 times α, so powers[j][α] = α^j / g(α).
                powers[row][column] = MediaUtils.fieldMultiply(powers[row - 1][column], column, fieldPolynomial);
            }
            row++;
        }
        // Row i is the sum over j ≤ i of g_(t-i+j)·α^j/g(α): row 0 is g_t/g(α), row 1 is (g_(t-1)
        // + g_t·α)/g(α), and so on, a triangular band of g's coefficients times the power rows.
        for (int i = 0; i < polyDegree; i++) {
            for (int column = 0; column < columns; column++) {
                for (int j = 0; j <= i; j++) {
                    checkRows[i][column] ^= MediaUtils.fieldMultiply(powers[j][column], generator.coefficient(polyDegree + j - i), fieldPolynomial);
                }
            }
        }
        // Rows need ceil(2^m / 32) words: for m = 4, (16+31)>>>5 = 1; for m = 10, (1024+31)>>>5 =
        // 32.
        int paddedColumns = columns + 31;
        int[] bitDimensions = new int[2];
        bitDimensions[1] = paddedColumns >>> 5;
        // Each of the t element rows expands into m bit rows, so the binary matrix has t·m rows.
        bitDimensions[0] = polyDegree * degree;
        int[][] bitMatrix = (int[][]) Array.newInstance(intType, bitDimensions);
        for (int column = 0; column < columns; column++) {
            // Column c sits in word c/32 at bit c mod 32, e.g. column 37 is word 1, bit 5.
            int word = column >>> 5;
            int bit = 1 << (column & 0x1f);
            for (int i = 0; i < polyDegree; i++) {
                int element = checkRows[i][column];
                for (int b = 0; b < degree; b++) {
                    if ((element >>> b & 1) != 0) {
                        // Bit b of row i's element goes to row (i+1)·m - b - 1, so the high bit is
                        // at the top of its block: with m = 4 and i = 0, bit 3 lands in row 0 and
                        // bit 0 in row 3.
                        bitMatrix[(i + 1) * degree - b - 1][word] ^= bit;
                    }
                }
            }
        }
        int[] firstBitRow = bitMatrix[0];
        if (firstBitRow.length != paddedColumns >> 5) {
            throw new ArithmeticException("Int array does not match given number of columns.");
        }
        int rowCount = bitMatrix.length;
        int wordCount = firstBitRow.length;
        // Bits beyond the last real column in the final word are cleared: 16 columns give the mask
        // 0xFFFF, while a multiple of 32 gives -1 and keeps every bit.
        int tailBits = columns & 0x1f;
        int tailMask = tailBits == 0 ? -1 : (1 << tailBits) - 1;
        for (int i = 0; i < rowCount; i++) {
            bitMatrix[i][wordCount - 1] &= tailMask;
        }
        // The superclass gets isPrivate = true and the description only after the matrix stage
        // above has finished without an exception.
        super(true, description);
        this.blockLength = blockLength;
        this.dataLength = dataLength;
        this.gf = gf;
        this.generator = generator;
        this.checkMatrix = checkMatrix;

        // Powers x^(2i) reduced modulo the generator.
        int[] generatorCoefficients = generator.coefficients;
        int squareCount = generatorCoefficients.length - 1;
        if (generatorCoefficients[squareCount] == 0) {
            squareCount = -1;
        }
        // squares[i] will hold x^(2i) mod g for each i < t.
        Polynomial[] squares = new Polynomial[squareCount];
        int index = 0;
        int half;
        while (true) {
            // While 2i < t, x^(2i) is already below g's degree, so the first floor(t/2) entries
            // are stored unreduced; with t = 4 these are 1 and x^2.
            half = squareCount >> 1;
            if (index >= half) {
                break;
            }
            int exponent = index << 1;
            int[] monomial = new int[exponent + 1];
            monomial[exponent] = 1;
            squares[index] = new Polynomial(gf, monomial);
            index++;
        }
        // The remaining powers go through long division by g; with t = 4 these are x^4 and x^6,
        // and with t = 5 the first one, x^4, leaves the loop at once since 4 < 5.
        for (; half < squareCount; half++) {
            int exponent = half << 1;
            int[] monomial = new int[exponent + 1];
            monomial[exponent] = 1;
            Polynomial power = new Polynomial(gf, monomial);
            int[] dividend = power.coefficients;
            int[] divisor = generator.coefficients;
            // A generator with no nonzero coefficient has degree -1 and is rejected as a division
            // by zero.
            int divisorDegree = Polynomial.degreeOf(divisor);
            if (divisorDegree == -1) {
                throw new ArithmeticException("Division by zero");
            }
            int length = dividend.length;
            int[] remainder = new int[length];
            int leadIndex = Polynomial.degreeOf(divisor);
            // The inverse of g's leading coefficient is computed once and reused for every
            // quotient term.
            int leadInverse = gf.inverse(leadIndex == -1 ? 0 : divisor[leadIndex]);
            System.arraycopy(dividend, 0, remainder, 0, length);
            int factor;
            int[] shifted;
            // Each pass adds factor·g·x^shift, whose leading term equals the remainder's, so
            // adding (which subtracts in this field) cancels it; the loop stops once the
            // remainder's degree is below g's.
            for (; divisorDegree <= Polynomial.degreeOf(remainder); remainder = power.add(power.multiplyByElement(factor, shifted), remainder)) {
                int remainderDegree = Polynomial.degreeOf(remainder);
                factor = MediaUtils.fieldMultiply(remainderDegree == -1 ? 0 : remainder[remainderDegree], leadInverse, fieldPolynomial);
                // The divisor is copied into shifted starting at index shift, which multiplies it
                // by x^shift: with deg(rem) = 6 and deg(g) = 4, g's coefficients land at indices 2
                // to 6.
                int shift = Polynomial.degreeOf(remainder) - divisorDegree;
                int shiftedLength = Polynomial.degreeOf(divisor);
                if (shiftedLength == -1) {
                    shifted = new int[1];
                } else {
                    shifted = new int[shiftedLength + shift + 1];
                    shiftedLength++;
                    System.arraycopy(divisor, 0, shifted, shift, shiftedLength);
                }
            }
            squares[half] = new Polynomial(gf, remainder);
        }

        // Gauss-Jordan inversion of the squaring matrix.
        int[] sizeCoefficients = generator.coefficients;
        int size = sizeCoefficients.length - 1;
        if (sizeCoefficients[size] == 0) {
            size = -1;
        }
        Polynomial[] matrixRows = new Polynomial[size];
        int last = size - 1;
        // matrixRows receives copies of each squares[k] with fresh coefficient arrays, so the row
        // operations below leave squares unchanged.
        for (int k = last; k >= 0; k--) {
            Polynomial source = squares[k];
            Polynomial copy = new Polynomial();
            copy.field = source.field;
            copy.degree = source.degree;
            int[] sourceCoefficients = source.coefficients;
            int[] copied = new int[sourceCoefficients.length];
            System.arraycopy(sourceCoefficients, 0, copied, 0, sourceCoefficients.length);
            copy.coefficients = copied;
            matrixRows[k] = copy;
        }
        Polynomial[] inverseRows = new Polynomial[size];
        // last still equals size-1 here because the previous loop counted with k; inverseRows[k]
        // becomes the monomial x^k, which together form the identity matrix.
        for (; last >= 0; last--) {
            Polynomial unit = new Polynomial();
            unit.field = gf;
            unit.degree = last;
            (unit.coefficients = new int[last + 1])[last] = 1;
            inverseRows[last] = unit;
        }
        // The entry in row r, column col is matrixRows[r].coefficient(col); each row operation is
        // mirrored on inverseRows, so once every column is cleared inverseRows holds the inverse.
        for (int col = 0; col < size; col++) {
            // A zero pivot is replaced by the first lower row that has a nonzero entry in this
            // column; both arrays swap together so the rows stay paired.
            if (matrixRows[col].coefficient(col) == 0) {
                boolean swapped = false;
                for (int r = col + 1; r < size; r++) {
                    if (matrixRows[r].coefficient(col) != 0) {
                        Polynomial swapRow = matrixRows[col];
                        matrixRows[col] = matrixRows[r];
                        matrixRows[r] = swapRow;
                        Polynomial swapInverse = inverseRows[col];
                        inverseRows[col] = inverseRows[r];
                        inverseRows[r] = swapInverse;
                        // Setting r to size ends the search after the first swap.
                        r = size;
                        swapped = true;
                    }
                }
                // With no nonzero entry at or below the diagonal in this column, the matrix is
                // singular.
                if (!swapped) {
                    throw new ArithmeticException("Squaring matrix is not invertible.");
                }
            }
            // Scaling the pivot row by the inverse of its pivot makes the diagonal entry 1;
            // updateDegree recomputes the degree after the coefficients change.
            int pivotInverse = gf.inverse(matrixRows[col].coefficient(col));
            Polynomial pivotRow = matrixRows[col];
            if (!pivotRow.field.isElement(pivotInverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            pivotRow.coefficients = pivotRow.multiplyByElement(pivotInverse, pivotRow.coefficients);
            pivotRow.updateDegree();
            Polynomial pivotInverseRow = inverseRows[col];
            if (!pivotInverseRow.field.isElement(pivotInverse)) {
                throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
            }
            pivotInverseRow.coefficients = pivotInverseRow.multiplyByElement(pivotInverse, pivotInverseRow.coefficients);
            pivotInverseRow.updateDegree();
            // Every other row, above or below, with a nonzero entry c in this column gets c times
            // the pivot row added, which zeroes that entry because the pivot is now 1.
            for (int r = 0; r < size; r++) {
                if (r != col) {
                    int coefficient = matrixRows[r].coefficient(col);
                    if (coefficient != 0) {
                        Polynomial sourceRow = matrixRows[col];
                        GaloisField sourceField = sourceRow.field;
                        if (!sourceField.isElement(coefficient)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        int[] scaled = sourceRow.multiplyByElement(coefficient, sourceRow.coefficients);
                        Polynomial scaledRow = new Polynomial(sourceField, scaled);
                        Polynomial sourceInverseRow = inverseRows[col];
                        GaloisField inverseField = sourceInverseRow.field;
                        if (!inverseField.isElement(coefficient)) {
                            throw new ArithmeticException("Not an element of the finite field this polynomial is defined over.");
                        }
                        int[] scaledInverse = sourceInverseRow.multiplyByElement(coefficient, sourceInverseRow.coefficients);
                        Polynomial scaledInverseRow = new Polynomial(inverseField, scaledInverse);
                        Polynomial targetRow = matrixRows[r];
                        targetRow.coefficients = targetRow.add(targetRow.coefficients, scaledRow.coefficients);
                        targetRow.updateDegree();
                        Polynomial targetInverseRow = inverseRows[r];
                        targetInverseRow.coefficients = targetInverseRow.add(targetInverseRow.coefficients, scaledInverseRow.coefficients);
                        targetInverseRow.updateDegree();
                    }
                }
            }
        }
    }
}
