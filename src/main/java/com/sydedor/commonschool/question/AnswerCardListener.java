package com.sydedor.commonschool.question;

/**
 * Implementers receive a refresh request and a position index.
 */
public interface AnswerCardListener {
	public void onRefresh();
	public void onPositionChanged(int position);
}
