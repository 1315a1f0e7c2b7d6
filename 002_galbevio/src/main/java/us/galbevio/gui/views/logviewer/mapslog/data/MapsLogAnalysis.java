/*
 * Scans a maps log with small visitors. EntryCounter tallies request and response entries so
 * callers can size storage before a full parse. FirstHrdf and FirstMap each keep a value taken
 * from matching requests or responses, and report isDone as soon as one is held.
 */
package us.galbevio.gui.views.logviewer.mapslog.data;

import java.io.IOException;
import java.util.Optional;

import us.galbevio.gui.lib.CodedInput;
import us.galbevio.gui.lib.CreationStatusReport;
import us.galbevio.gui.lib.EntryVisitor;
import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.FileMessage;
import us.galbevio.gui.lib.LogHandler;
import us.galbevio.gui.lib.SessionMessage;
import us.galbevio.gui.lib.SettingsRequest;
import us.galbevio.gui.lib.Strings;

public class MapsLogAnalysis {
	
	/**
	 * Counts maps requests and responses, while ignoring the header, end of file and payload
	 * contents.
	 */
	public static class EntryCounter implements EntryVisitor {
		
		// =================================================================================================================
		// Implementation
		
		@Override
		public boolean isDone() {
			// Never reports completion, so the counter is meant to run over the whole file.
			return false;
		}
		
		@Override
		public void onHeader(SessionMessage r) {
		
		}
		
		@Override
		public void onEntry(FileMessage msg, CodedInput input) throws IOException {
			
			// Only the two maps payload types are counted; any other payload type leaves both
			// counters unchanged.
			switch (msg.getPayloadType()) {
			
				case MapsRequest:
					++numRequests;
					break;
				
				case MapsResponse:
					++numResponses;
					
			}
			
		}
		
		@Override
		public void onEoF() {
		
		}
		
		/**
		 * MapsLogContent2 uses this count's sibling, numResponses, as the initial capacity of the
		 * feedback series.
		 */
		int numRequests = 0;
		
		public int getNumRequests() {
			return numRequests;
		}
		
		int numResponses = 0;
		
		public int getNumResponses() {
			return numResponses;
		}
		
	}
	
	public static class FirstHrdf extends LogHandler {
		
		private String value;
		
		@Override
		public boolean isDone() {
			if (value != null)
				return true;
			else
				return false;
		}
		
		@Override
		public void onHeader(SessionMessage r) {
			// Print the header for inspection
			System.out.println(r);
		}
		
		@Override
		public void onRequest(FileMessage metaData, SettingsRequest r, int index) {
			// Requests without a robot description leave value unset, so isDone stays false and
			// getHrdf stays empty.
			if (r.settings.deviceSearchRequest.hasRobotHrdf()) {
				value = r.settings.deviceSearchRequest.robotHrdf.toString();
			}
		}
		
		public Optional<String> getHrdf() {
			return Optional.ofNullable(value);
		}
		
	}
	
	public static class FirstMap extends LogHandler {
		
		private CreationStatusReport value;
		
		@Override
		public boolean isDone() {
			if (value != null)
				return true;
			else
				return false;
		}
		
		@Override
		public void onResponse(FileMessage metaData, FeedbackMessage r, int index) {
			// Only responses whose map has a current entry store a value; until then getMap
			// returns an empty Optional.
			if (r.settings.map.hasCurrent()) {
				value = r.settings.map.copy();
			}
		}
		
		public Optional<CreationStatusReport> getMap() {
			return Optional.ofNullable(value);
		}
		
	}
	
	public static class XyzFeedback extends LogHandler {
		
		@Override
		public void onResponse(FileMessage metaData, FeedbackMessage r, int index) {
			if (r.feedback.hasMotionData()) {
			}
		}
		
	}
	
}
