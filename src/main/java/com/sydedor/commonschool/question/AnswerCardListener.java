package com.sydedor.commonschool.question;

/**
 * What an answer card reports: a tap on the card at a position, and a tap on its submit button.
 */
public interface AnswerCardListener {
	public void onCardClick(int position);
	public void onSubmitClick();
}
