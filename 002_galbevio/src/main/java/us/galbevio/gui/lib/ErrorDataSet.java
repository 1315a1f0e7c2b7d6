package us.galbevio.gui.lib;

import de.gsi.dataset.DataSetError;

/**
 * A value over time with a symmetric error band, read from the log's data series.
 */
public final class ErrorDataSet extends TraceDataSet<ErrorDataSet> implements DataSetError {

    public ErrorDataSet(String name, DataSeries time, DataSeries values, DataSeries deviations) {
        super(name);
        this.time = time;
        this.values = values;
        this.deviations = deviations;
        fireInvalidated();
    }

    @Override
    public double getX(int i) {
        return time.get(i);
    }

    @Override
    public double getY(int i) {
        return values.get(i);
    }

    @Override
    public int getDataCount() {
        return Math.min(time.size(), Math.min(values.size(), deviations.size()));
    }

    @Override
    public double getErrorNegative(int dimIndex, int index) {
        return dimIndex == DIM_X ? 0 : deviations.get(index);
    }

    @Override
    public double getErrorPositive(int dimIndex, int index) {
        return getErrorNegative(dimIndex, index);
    }

    @Override
    public ErrorType getErrorType(int dimIndex) {
        return dimIndex == DIM_X ? ErrorType.NO_ERROR : ErrorType.SYMMETRIC;
    }

    private final DataSeries time;
    private final DataSeries values;
    private final DataSeries deviations;

}
