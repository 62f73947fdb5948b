// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not
// be initialized, with the dialog that tells the user.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	/**
	 * One reason only; the API's enum has many.
	 */
	INVALID_DEVELOPER_KEY;

	public Dialog getErrorDialog(Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setTitle("YouTube")
				.setMessage("The player could not be initialized: " + name()).create();
	}
}
