/*
 * Turns each Feedback record into one row of timing and I/O-board data. writeRecord appends one
 * value to each of 52 series: four time stamps converted to seconds, and eight pins for each of
 * the six banks A to F. The field initializers create the series through the inherited
 * createSeries, which runs after the MatWriter constructor and in declaration order. Every record
 * puts exactly one value into every series, so all series keep the same length and each record
 * adds one entry to each of them.
 */
package us.galbevio.gui.lib;

import java.io.IOException;

public final class MatrixTimingFeedback extends MatWriter {

    public MatrixTimingFeedback(String file, int count, int bufferCapacity) {
        super(file, count, bufferCapacity);
    }

    @Override
    protected final void writeRecord(Feedback fbk) throws IOException {
        // Time stamp fields
        pcRxTime.put(TimeConverter.toSeconds(fbk.getReceiveTime()));
        pcTxTime.put(TimeConverter.toSeconds(fbk.getTransmitTime()));
        hwRxTime.put(TimeConverter.toSeconds(fbk.getHardwareReceiveTime()));
        hwTxTime.put(TimeConverter.toSeconds(fbk.getHardwareTransmitTime()));

        // IO board banks
        IoBoardFeedback ioBoard = fbk.getIoBoard();

        // Pins 1 to 8 of bank A fill series a1 to a8; banks B to F below repeat the pattern, each
        // with its own letter.
        IoBankFeedback bankA = ioBoard.getBankA();
        matrixA1.put(bankA.getPin1());
        matrixA2.put(bankA.getPin2());
        matrixA3.put(bankA.getPin3());
        matrixA4.put(bankA.getPin4());
        matrixA5.put(bankA.getPin5());
        matrixA6.put(bankA.getPin6());
        matrixA7.put(bankA.getPin7());
        matrixA8.put(bankA.getPin8());

        IoBankFeedback bankB = ioBoard.getBankB();
        matrixB1.put(bankB.getPin1());
        matrixB2.put(bankB.getPin2());
        matrixB3.put(bankB.getPin3());
        matrixB4.put(bankB.getPin4());
        matrixB5.put(bankB.getPin5());
        matrixB6.put(bankB.getPin6());
        matrixB7.put(bankB.getPin7());
        matrixB8.put(bankB.getPin8());

        IoBankFeedback bankC = ioBoard.getBankC();
        matrixC1.put(bankC.getPin1());
        matrixC2.put(bankC.getPin2());
        matrixC3.put(bankC.getPin3());
        matrixC4.put(bankC.getPin4());
        matrixC5.put(bankC.getPin5());
        matrixC6.put(bankC.getPin6());
        matrixC7.put(bankC.getPin7());
        matrixC8.put(bankC.getPin8());

        IoBankFeedback bankD = ioBoard.getBankD();
        matrixD1.put(bankD.getPin1());
        matrixD2.put(bankD.getPin2());
        matrixD3.put(bankD.getPin3());
        matrixD4.put(bankD.getPin4());
        matrixD5.put(bankD.getPin5());
        matrixD6.put(bankD.getPin6());
        matrixD7.put(bankD.getPin7());
        matrixD8.put(bankD.getPin8());

        IoBankFeedback bankE = ioBoard.getBankE();
        matrixE1.put(bankE.getPin1());
        matrixE2.put(bankE.getPin2());
        matrixE3.put(bankE.getPin3());
        matrixE4.put(bankE.getPin4());
        matrixE5.put(bankE.getPin5());
        matrixE6.put(bankE.getPin6());
        matrixE7.put(bankE.getPin7());
        matrixE8.put(bankE.getPin8());

        // Bank F is the last block read; a series added to the fields also needs a put here, or
        // its length falls behind the others.
        IoBankFeedback bankF = ioBoard.getBankF();
        matrixF1.put(bankF.getPin1());
        matrixF2.put(bankF.getPin2());
        matrixF3.put(bankF.getPin3());
        matrixF4.put(bankF.getPin4());
        matrixF5.put(bankF.getPin5());
        matrixF6.put(bankF.getPin6());
        matrixF7.put(bankF.getPin7());
        matrixF8.put(bankF.getPin8());

    }

    /**
     * The string passed to createSeries names each series; these four match the time stamp
     * getters.
     */
    private final Series pcRxTime = createSeries("pcRxTime");
    private final Series pcTxTime = createSeries("pcTxTime");
    private final Series hwRxTime = createSeries("hwRxTime");
    private final Series hwTxTime = createSeries("hwTxTime");

    /**
     * The pin series are named by bank letter and pin number, a1 through f8, 48 in all. The field
     * names carry a matrix prefix that the stored names do not.
     */
    private final Series matrixA1 = createSeries("a1");
    private final Series matrixA2 = createSeries("a2");
    private final Series matrixA3 = createSeries("a3");
    private final Series matrixA4 = createSeries("a4");
    private final Series matrixA5 = createSeries("a5");
    private final Series matrixA6 = createSeries("a6");
    private final Series matrixA7 = createSeries("a7");
    private final Series matrixA8 = createSeries("a8");

    private final Series matrixB1 = createSeries("b1");
    private final Series matrixB2 = createSeries("b2");
    private final Series matrixB3 = createSeries("b3");
    private final Series matrixB4 = createSeries("b4");
    private final Series matrixB5 = createSeries("b5");
    private final Series matrixB6 = createSeries("b6");
    private final Series matrixB7 = createSeries("b7");
    private final Series matrixB8 = createSeries("b8");

    private final Series matrixC1 = createSeries("c1");
    private final Series matrixC2 = createSeries("c2");
    private final Series matrixC3 = createSeries("c3");
    private final Series matrixC4 = createSeries("c4");
    private final Series matrixC5 = createSeries("c5");
    private final Series matrixC6 = createSeries("c6");
    private final Series matrixC7 = createSeries("c7");
    private final Series matrixC8 = createSeries("c8");

    private final Series matrixD1 = createSeries("d1");
    private final Series matrixD2 = createSeries("d2");
    private final Series matrixD3 = createSeries("d3");
    private final Series matrixD4 = createSeries("d4");
    private final Series matrixD5 = createSeries("d5");
    private final Series matrixD6 = createSeries("d6");
    private final Series matrixD7 = createSeries("d7");
    private final Series matrixD8 = createSeries("d8");

    private final Series matrixE1 = createSeries("e1");
    private final Series matrixE2 = createSeries("e2");
    private final Series matrixE3 = createSeries("e3");
    private final Series matrixE4 = createSeries("e4");
    private final Series matrixE5 = createSeries("e5");
    private final Series matrixE6 = createSeries("e6");
    private final Series matrixE7 = createSeries("e7");
    private final Series matrixE8 = createSeries("e8");

    private final Series matrixF1 = createSeries("f1");
    private final Series matrixF2 = createSeries("f2");
    private final Series matrixF3 = createSeries("f3");
    private final Series matrixF4 = createSeries("f4");
    private final Series matrixF5 = createSeries("f5");
    private final Series matrixF6 = createSeries("f6");
    private final Series matrixF7 = createSeries("f7");
    private final Series matrixF8 = createSeries("f8");

}
