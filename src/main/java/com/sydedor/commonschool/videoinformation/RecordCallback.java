/*
 * Receives a finished recording's length in seconds and its file path.
 */
package com.sydedor.commonschool.videoinformation;

public interface RecordCallback
{
	public abstract void onRecordFinished(float seconds, String filePath);
}
