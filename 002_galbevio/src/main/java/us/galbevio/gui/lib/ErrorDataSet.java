package us.galbevio.gui.lib;

/**
 * The error of a value over time, command minus measurement, read from the log's data series.
 */
public final class ErrorDataSet extends TraceDataSet<ErrorDataSet> {

    public ErrorDataSet(String name, DataSeries time, DataSeries command, DataSeries measured) {
        super(name);
        this.time = time;
        this.command = command;
        this.measured = measured;
        fireInvalidated();
    }

    @Override
    public double getX(int i) {
        return time.get(i);
    }

    @Override
    public double getY(int i) {
        return command.get(i) - measured.get(i);
    }

    @Override
    public int getDataCount() {
        return Math.min(time.size(), Math.min(command.size(), measured.size()));
    }

    private final DataSeries time;
    private final DataSeries command;
    private final DataSeries measured;

}
