package com.sydedor.commonschool.question;

import com.google.gson.Gson;
import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.db.Homework;
import com.sydedor.commonschool.model.QuestionItem;
import com.sydedor.commonschool.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Stores each task's answers as JSON in a Homework row, keyed by task id and the current account
 * name.
 */
public class HomeworkAnswerStore {
	private static final String TAG=HomeworkAnswerStore.class.getSimpleName();
	/**
	 * Static, so it is shared by every task. It holds the value from the most recent loadAnswers
	 * or setTimestamp.
	 */
	private static long timestamp;

	public HomeworkAnswerStore() {
	}

	public static void saveAnswers(HashMap<Integer, QuestionItem> answers, String taskId,long timestamp) {

		if (answers != null) {

			List<QuestionItem> items = new ArrayList<>();
			// Reads keys 0..size-1, so the map needs consecutive keys from 0. Keys {0, 2} store
			// [item0, null] and item 2 is lost.
			for (int i = 0; i < answers.size(); i++) {
				items.add(answers.get(i));
			}

 			Gson gson = new Gson();
			HomeworkAnswerData data = new HomeworkAnswerData();
			data.setItems(items);
			data.setTimestamp(timestamp);
			String answersJson = gson.toJson(data);
			Logger.error(TAG, answersJson);

			// The account is dereferenced, so a current account is required.
			Account currentAccount = DatabaseUtil.getCurrentAccount();
 			// Deleting before inserting keeps at most one row per task and account.
 			DataSupport.deleteAll(Homework.class, "homeworkId = ? and account_name = ?", taskId, currentAccount.getAccount_name());

 			Homework tmpHomework = new Homework();
			tmpHomework.setHomeworkId(taskId);
			tmpHomework.setAnswer(answersJson);
			tmpHomework.setAccount_name(currentAccount.getAccount_name());
			// The row time is the save time, separate from the timestamp inside the JSON.
			tmpHomework.setTimeOfwork(System.currentTimeMillis() + "");
			tmpHomework.saveThrows();

 		}
	}

	/**
	 * Returns null when no row exists, otherwise a map keyed 0..n-1 in stored order. It also
	 * overwrites the static timestamp.
	 */
	public static HashMap<Integer, QuestionItem> loadAnswers(String taskId) {
		HashMap<Integer, QuestionItem> answerMap = null;

		List<Homework> loadResult = DataSupport.where("homeworkId = ? and account_name = ?", taskId, DatabaseUtil.getCurrentAccount().getAccount_name()).find(Homework.class);

		if(loadResult!=null&&loadResult.size()!=0){
			// Only the first row is read; saveAnswers leaves at most one.
			Homework homework = loadResult.get(0);
			String answerData = homework.getAnswer();
			Logger.error(TAG,answerData);

			Gson gson = new Gson();

			HomeworkAnswerData finalData = gson.fromJson(answerData, HomeworkAnswerData.class);

			timestamp = finalData.getTimestamp();

			answerMap = new HashMap<>();
			for (int i = 0; i < finalData.getItems().size(); i++) {
				answerMap.put(i, finalData.getItems().get(i));
			}

		}


 		return answerMap;
	}

	public static void deleteAnswers(String taskId) {
		DataSupport.deleteAll(Homework.class, "homeworkId = ? and account_name = ?", taskId, DatabaseUtil.getCurrentAccount().getAccount_name());
	}


	public static long getTimestamp() {
		return timestamp;
	}

	public static void setTimestamp(long timestamp) {
		HomeworkAnswerStore.timestamp = timestamp;
	}

}
