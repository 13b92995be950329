/*
 * Saves and restores a homework's in-progress answers. They are stored as Gson JSON in one LitePal
 * Homework row, keyed by task id and the current account's name. saveAnswers deletes the matching
 * rows before inserting a new one, loadAnswers reads the first match back into a map keyed by page
 * index, and deleteAnswers removes the matches. Every method reads DatabaseUtil.getCurrentAccount,
 * so an account must be current. The static timestamp is shared by all callers.
 */
package com.sydedor.commonschool.question;

import com.google.gson.Gson;
import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.db.Homework;
import com.sydedor.commonschool.model.QuestionItem;
import com.sydedor.commonschool.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class HomeworkAnswerStore {
	private static final String TAG=HomeworkAnswerStore.class.getSimpleName();
	/**
	 * Set only by loadAnswers and setTimestamp; saveAnswers' parameter of the same name shadows it
	 * and leaves it unchanged.
	 */
	private static long timestamp;

	public HomeworkAnswerStore() {
	}

	public static void saveAnswers(HashMap<Integer, QuestionItem> answers, String taskId,long timestamp) {

		// A null map writes nothing, and any row already stored stays in place.
		if (answers != null) {

			// Each answer is kept under its own page index. After a jump with the answer card the
			// keys have gaps (e.g. {0, 1, 7, 8}), and every one of them is kept as it is.
			HashMap<Integer, QuestionItem> items = new HashMap<>();
			for (Map.Entry<Integer, QuestionItem> entry : answers.entrySet()) {
				// Entries with null values are left out, so after a load those page indexes are
				// missing from the map rather than mapped to null.
				if (entry.getValue() != null) {
					items.put(entry.getKey(), entry.getValue());
				}
			}

 			Gson gson = new Gson();
			HomeworkAnswerData data = new HomeworkAnswerData();
			data.setItems(items);
			data.setTimestamp(timestamp);
			String answersJson = gson.toJson(data);
			Logger.error(TAG, answersJson);

			Account currentAccount = DatabaseUtil.getCurrentAccount();
 			// Deleting before inserting keeps at most one row per task and account after each
 			// save. If saveThrows below fails, the old row is already gone.
 			DataSupport.deleteAll(Homework.class, "homeworkId = ? and account_name = ?", taskId, currentAccount.getAccount_name());

 			Homework tmpHomework = new Homework();
			tmpHomework.setHomeworkId(taskId);
			tmpHomework.setAnswer(answersJson);
			tmpHomework.setAccount_name(currentAccount.getAccount_name());
			// Holds the wall-clock time of this save, separate from the timestamp in the JSON.
			tmpHomework.setTimeOfwork(System.currentTimeMillis() + "");
			tmpHomework.saveThrows();

 		}
	}

	/**
	 * Returns null when no row exists, otherwise the stored answers under their page indexes. It
	 * also overwrites the static timestamp.
	 */
	public static HashMap<Integer, QuestionItem> loadAnswers(String taskId) {
		HashMap<Integer, QuestionItem> answerMap = null;

		List<Homework> loadResult = DataSupport.where("homeworkId = ? and account_name = ?", taskId, DatabaseUtil.getCurrentAccount().getAccount_name()).find(Homework.class);

		if(loadResult!=null&&loadResult.size()!=0){
			Homework homework = loadResult.get(0);
			String answerData = homework.getAnswer();
			Logger.error(TAG,answerData);

			Gson gson = new Gson();

			HomeworkAnswerData finalData = gson.fromJson(answerData, HomeworkAnswerData.class);

			timestamp = finalData.getTimestamp();

			// saveAnswers always writes an items map, so rows it created give non-null items here;
			// the copy detaches the result from the parsed object.
			answerMap = new HashMap<>(finalData.getItems());

		}


 		return answerMap;
	}

	/**
	 * Removes every row for this task under the current account; later loads return null.
	 */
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
