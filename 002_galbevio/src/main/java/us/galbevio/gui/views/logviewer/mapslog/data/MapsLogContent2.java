/*
 * Loads a .mapslog file in the background and serves its parsed feedback to the log viewer.
 * setLogFile picks and checks the file. loadAsync then runs loadContents off the UI thread, which
 * reads the file twice: first to count responses, then to feed an ObjectStore and a
 * MapsLogFeedback through one combined handler. The loading property is true for the whole load
 * and is cleared on the JavaFX thread, whether the load succeeded or failed. createChartHierarchy,
 * getNumJoints and getIndexAt read fbk and timeLookup, which are only filled after a successful
 * load.
 */
package us.galbevio.gui.views.logviewer.mapslog.data;

import static us.galbevio.gui.lib.Preconditions.checkArgument;
import static us.galbevio.gui.lib.Preconditions.checkState;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.TreeItem;

import us.galbevio.gui.lib.LogFile;
import us.galbevio.gui.lib.LogHandler;
import us.galbevio.gui.lib.MapsFileReader;
import us.galbevio.gui.lib.LogVisitorAdapter;
import us.galbevio.gui.lib.ObjectStore;
import us.galbevio.gui.lib.Preconditions;
import us.galbevio.gui.lib.Robot;
import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.NamedChart;

public class MapsLogContent2 {
	
	// =================================================================================================================
	// Implementation
	
	int prevTimeIndex = 0;
	
	public List<TreeItem<NamedChart>> createChartHierarchy() {
		// Clearing first lets the hierarchy be rebuilt repeatedly without charts piling up in the
		// shared list.
		chartList.clear();
		fbk.getCharts(chartList);
		return chartList.createHierarchy();
	}
	
	public int getNumJoints() {
		// numJoints stays -1 until motion data arrives, so the clamp turns that sentinel into 0
		// joints.
		return Math.max(0, fbk.numJoints);
	}
	
	public boolean hasValidFeedback() {
		return fbk != null;
	}
	
	public int getIndexAt(double timeSeconds) {
		// The previous result is passed back as the starting hint for the next lookup. Before any
		// load, timeLookup is empty and the upper index passed is -1.
		prevTimeIndex = Preconditions.findIndex(timeLookup, timeLookup.length - 1, timeSeconds, prevTimeIndex);
		return prevTimeIndex;
	}
	
	public String getLogPath() {
		return logFile.getFile().getPath();
	}
	
	// =================================================================================================================
	// Fields and Getters/Setters
	
	final ChartList chartList = new ChartList();
	final BooleanProperty loading = new SimpleBooleanProperty(false);
	final LogFile logFile = new LogFile();
	
	public ReadOnlyBooleanProperty loadingProperty() {
		return loading;
	}
	
	public MapsLogContent2 setLogFile(File logFile) {
		this.logFile.setFile(logFile);
		// The file is stored before the check, so a rejected file still remains set on logFile.
		checkArgument(this.logFile.valid.get(), "Input file is not a valid .mapslog file");
		return this;
	}
	
	Robot hrdf;
	
	public MapsLogContent2 setHrdf(Robot hrdf) {
		this.hrdf = hrdf;
		return this;
	}
	
	public Optional<Robot> getHrdf() {
		return Optional.ofNullable(hrdf);
	}
	
	public MapsLogFeedback fbk;
	public ObjectStore objects;
	private double[] timeLookup = new double[0];
	
	// =================================================================================================================
	// Load and parse log entries
	
	public CompletableFuture<MapsLogContent2> loadAsync() {
		loading.set(true);
		// The work runs on the default async executor. The completion step is handed to
		// Platform.runLater, so the JavaFX property changes on the UI thread.
		return CompletableFuture.supplyAsync(this::loadContents)
				.whenCompleteAsync((content, error) -> loading.set(false), Platform::runLater);
	}
	
	private MapsLogContent2 loadContents() {
		// A file that LogFile does not mark valid skips parsing and falls through to the exception
		// at the end.
		if (logFile.valid.get()) {
			try {
				// Throws exception if not a valid map file
				checkState(logFile.valid.get(), "file is not a valid .mapslog");
				File file = logFile.getFile();
				
				{
					// Compute size for exact pre-allocations
					MapsLogAnalysis.EntryCounter counter = MapsFileReader.read(file, new MapsLogAnalysis.EntryCounter());
					
					// Prepare log handlers
					objects = new ObjectStore();
					// Presizes every series to the response count from the first pass. Responses
					// without feedback are skipped later, so fewer samples than this can be
					// stored.
					fbk = new MapsLogFeedback().init(counter.getNumResponses());
					// The combined handler passes each parsed entry to both the object store and
					// the feedback collector in a single second pass.
					LogHandler handler = LogHandler.combineHandlers(objects, fbk);
					
					// Parse entries
					MapsFileReader.read(file, new LogVisitorAdapter(handler));
					
					// Lookup time array
					timeLookup = fbk.time.toArray();
					
				}
				
				// On failure the returned future completes exceptionally and loading is still cleared.
				return this;
				
			} catch (IOException e) {
				// The IOException is printed and then wrapped, so the caller's future fails with
				// an IllegalArgumentException that carries the cause.
				System.err.println(e);
				throw new IllegalArgumentException("Error reading input log.", e);
			}
		}
		
		throw new IllegalArgumentException("Input file does not have a supported log format");
	}
	
	public ChartList getChartList() {
		return chartList;
	}
	
}
