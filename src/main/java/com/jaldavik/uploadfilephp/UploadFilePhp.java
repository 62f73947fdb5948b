/*
 * Uploads one local file to a URL as a multipart HTTP POST on a background task, and reports
 * percent progress to an optional progress bar and label and to B4A events. Initialize must run
 * first, because it stores the BA and the event prefix in static fields that the task and
 * UploadKill read. The connection is kept in a static field so UploadKill can disconnect the
 * running upload. Each non-empty line of the server's reply is passed on as the _sendfile event.
 */
package com.jaldavik.uploadfilephp;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

@BA.Author("Alex Example")
@BA.Version(1.00f)
@BA.ShortName("UploadFilePhp")

public class UploadFilePhp {
	/**
	 * When true, each step is also written to the B4A log.
	 */
	public static boolean B4A_log = false;
	private static BA context;
	private static String eventName;
	/**
	 * Set by doInBackground of the most recently started upload; UploadKill and the task's finally
	 * block disconnect whatever it holds.
	 */
	private static HttpURLConnection connection;
	
	
	public void Initialize(final BA ba, String event) {		
		if(B4A_log) BA.Log("B4A log: Initialize UploadFile library");
		
		// Lowercased so the names built from it, such as eventName + "_sendfile", match the
		// lowercase sub names B4A looks up.
		eventName = event.toLowerCase(BA.cul);
		context = ba;
	}

	public void doFileUpload(final BA ba, final ProgressBar Progress_Bar, final TextView Label, String fileUpload, String uploadUrl) {

		// Shows both views at 0% before the task starts; either may be null.
		if (Progress_Bar != null) SetB4progressBar(Progress_Bar, 0);
		if (Label != null) SetB4progressLabel(Label, 0);
		
		File SourceFile = new File(fileUpload);
		// execute() runs doInBackground off the UI thread, so this method returns before the
		// upload ends.
		new FileUpload(Progress_Bar, Label, SourceFile, uploadUrl).execute();
		
	}

	public void UploadKill(final BA ba) {
		try {
			if(B4A_log)	BA.Log("B4A log: UploadKill");
		    // If no upload has started yet, connection is null; the exception is swallowed and no
		    // event is raised.
		    connection.disconnect();
		    context.raiseEvent(this, eventName + "_sendfile", "Upload Canceled");
			context.raiseEventFromUI(this, eventName + "_statusvisible", false, "");
		} catch (Exception e) {}
	}

	private void SetB4progressBar (final ProgressBar Progress_Bar, final int p) {		
		if (Progress_Bar != null) {
			Progress_Bar.setVisibility(View.VISIBLE);
			Progress_Bar.setProgress(p);
		}
	}
	
	private void SetB4progressLabel(final TextView Label, final int p) {
		if (Label != null) {
			Label.setVisibility(View.VISIBLE);
			Label.setText(String.valueOf(p) + " %");
		}
	}
	
	class FileUpload extends AsyncTask<Void, Integer, Void> {

		private String url;
		private File file;
		private ProgressBar Progress_Bar;
		private TextView Label;

		public FileUpload(ProgressBar Progress_Bar, TextView Label, File file, String url) {
			this.url = url;
			this.file = file;
			this.Progress_Bar = Progress_Bar;
			this.Label = Label;
        	
        }
	
		@Override
		protected void onPreExecute() {
			}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			HttpURLConnection.setFollowRedirects(false);
			
			String boundary = "---------------------------" + "boundary"; 
	        // Closing delimiter written after the file bytes; the boundary is 35 characters, so
	        // endBound is 4 + 35 + 4 = 43 characters.
	        String endBound = "\r\n--" + boundary + "--\r\n";
	        
	        String fileName = file.getName();    
	        BufferedReader reader = null;
			try {
				URL url = new URL(this.url);
	            connection = (HttpURLConnection) url.openConnection();
	            connection.setRequestMethod("POST"); 
	            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
	            connection.setDoOutput(true);
	            
	            //  metadata part
	            String metadataPart = "--" + boundary + "\r\n"
	                            + "Content-Disposition: form-data; name=\"" + "metadata" + "\"\r\n\r\n"
	                            + "" + "\r\n";

	            // file part
	            String fileHeader1 = "--" + boundary + "\r\n"
	                        + "Content-Disposition: form-data; name=\""+ "uploaded_file" + "\"; filename=\"" + fileName + "\"\r\n"
	                        + "Content-Type: application/octet-stream\r\n"
	                        + "Content-Transfer-Encoding: binary\r\n";
	            
	            // Counts the file bytes plus the closing boundary, since both follow the headers;
	            // a 1000-byte file gives 1043.
	            long fileLength = file.length() + endBound.length();
	            String fileHeader2 = "Content-length: " + fileLength + "\r\n";
	            String fileHeader = fileHeader1 + fileHeader2 + "\r\n";
	            String stringData = metadataPart + fileHeader;
	            
	            // Total body size. Character counts stand for byte counts here because writeBytes
	            // writes one byte per char, and fixed-length streaming mode needs exactly this
	            // many bytes to be written.
	            long requestLength = stringData.length() + fileLength;
	            connection.setRequestProperty("Content-length", "" + requestLength);        
	            connection.setFixedLengthStreamingMode((int) requestLength);
	            connection.connect();
	            
	            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
	            out.writeBytes(stringData); 
	            out.flush();
	            
	            int progress = 0;            
	            int bytesRead = 0;
	            byte buf[] = new byte[1024];
	            BufferedInputStream bufInput = new BufferedInputStream(new FileInputStream(file));
	            try {
	            while ((bytesRead = bufInput.read(buf)) != -1) {
	                // write output                                    
	                out.write(buf, 0, bytesRead);
	                out.flush();
	                progress += bytesRead; // Here progress is total uploaded bytes
	                // Percent of the file sent so far, for example 512 of 2048 bytes gives 25. An
	                // empty file never enters the loop.
	                publishProgress((int) ((float) progress / file.length() * 100.0F)); // sending progress percent to publishProgress
	            }
	            } finally {
	            bufInput.close();
	            }
	            
	            // Write closing boundary and close stream
	            out.writeBytes(endBound);
	            out.flush();          
	            out.close();
	            
				// Reading the input stream waits for the server's reply. Each non-blank line
				// raises _sendfile on the UI thread.
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.length() != 0) {
						if(B4A_log) BA.Log(line);
						context.raiseEventFromUI(this, eventName + "_sendfile", line);
					}	
				}
			} catch (Exception e) {
				if(B4A_log)BA.Log("B4A log: Exception!");
				// Any failure, from opening the URL to reading the reply, reports the single text
				// "Error!".
				context.raiseEventFromUI(this, eventName + "_sendfile", "Error!");
				context.raiseEventFromUI(this, eventName + "_statusvisible", false, "");
			} finally {
				// Runs on success and on failure alone, so after an error _statusvisible false is
				// raised twice.
				if (connection != null) {connection.disconnect();}
		        context.raiseEventFromUI(this, eventName + "_statusvisible", false, "");
 		        if(B4A_log) BA.Log("B4A log: Disconnect!");
			}
		return null;
		}
		
		@Override
		protected void onProgressUpdate(final Integer... values) {
	
				if (this.Progress_Bar != null) {
					UploadFilePhp.this.SetB4progressBar(Progress_Bar, values[0]);
				}
				if (this.Label != null) {
					UploadFilePhp.this.SetB4progressLabel(Label, values[0]);
				}
				
				final String stupload = String.valueOf(values[0]);
				
				// Sends the percent as a string, for example "25". It is raised once for each
				// published buffer of up to 1024 bytes.
				context.raiseEvent(this, eventName + "_statusupload", stupload );
				context.raiseEventFromUI(this, eventName + "_statusvisible", true, stupload);
		}
	
		@Override
		protected void onPostExecute(final Void result) {
			if(B4A_log)BA.Log("B4A log: End Upload");
			// onPostExecute runs on the UI thread after doInBackground returns, and hides the
			// views again.
			if (Progress_Bar != null) Progress_Bar.setVisibility(View.INVISIBLE);
			if (Label != null) Label.setVisibility(View.INVISIBLE);
			context.raiseEventFromUI(this, eventName + "_statusvisible", false, "");
		}
	
		public void onCancel(final DialogInterface dialog) {
			// With cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so the
			// views are hidden here directly.
			cancel(true);
			if(B4A_log) BA.Log("cancel");
			if (Progress_Bar != null) Progress_Bar.setVisibility(View.INVISIBLE);
			if (Label != null) Label.setVisibility(View.INVISIBLE);
			context.raiseEventFromUI(this, eventName + "_statusvisible", false, "");
		}
	}

	public String Abaut() {
		return "Copyright \ufffd 2014 by Alex Example";
	}
}
