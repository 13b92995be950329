/*
 * Runs one timed homework exercise session. It reads the exercise identifiers and question count
 * from saved state or the launching intent, then builds a question pager whose answers are loaded
 * from and saved to HomeworkAnswerStore under taskId. Choices reported through onSubmit update two
 * things: the pager adapter's question map and the answer-card list that initAnswerCard builds
 * once that map is loaded. submitAnswer turns answered questions into JSON and posts them with the
 * elapsed seconds. Photo answers go from showPhotoDialog to the camera or gallery, then through
 * onActivityResult to a token request in uploadPickedImage, and finish in uploadImage against the
 * current question.
 */
package com.sydedor.commonschool.question;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.l;
import com.b.a.a.z;
import com.google.gson.Gson;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.commonschool.model.CommitModel;
import com.sydedor.commonschool.model.QuestionItem;
import com.sydedor.commonschool.util.ImageUploader;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.commonschool.widget.TimerTextView;
import com.sydedor.ilg.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoHomeworkExerciseActivity extends BaseActivity implements View.OnClickListener, ResultCallback, ImageEventListener {

    static final String TAG = DoHomeworkExerciseActivity.class.getSimpleName();

    Context context;

    private String photoFileName;

    /**
     * The subjective question view that last asked for an image; onActivityResult hands a preview
     * result (request 3) back to it.
     */
    private SubjectiveQuestionView imageCallback;

    /**
     * Answers loaded from HomeworkAnswerStore in initViews, keyed by page index. initAnswerCard
     * reads this copy, while later edits read the adapter's map through getQuestionItems.
     */
    private HashMap<Integer, QuestionItem> questionMap;

    private Toolbar toolbar;

    private TextView exerciseNameView;

    private TextView titleView;

    TextView exerciseCountView;

    ViewPager exercisePager;

    ExercisePagerAdapter pagerAdapter;

    private ImageView backView;

    ImageView cardImageView;

    AnswerCardPopup answerCardDialog;

    List<AnswerCard> answerCards;

    TimerTextView timerTextView;

    MaterialDialog photoDialog;

    MaterialDialog submitDialog;

    /**
     * A non-empty value makes initViews show the button bar; it is passed through intent and saved
     * state unchanged.
     */
    private String pagrGrom = "";

    ImageUploader imageUploader;

    /**
     * The picked photo itself: the answer shows it, while the encrypted copy (extraText) is what is
     * uploaded.
     */
    String pendingImagePath;

    /**
     * Elapsed milliseconds carried across pause and resume. A nonzero timestamp from
     * HomeworkAnswerStore overrides it in initViews.
     */
    long currentTime;

    /**
     * Index of the visible page, also used as the key into the question map and as the index into
     * answerCards.
     */
    int currentItem;

    String exerciseName;

    String titleType;

    String answerCardId;

    String taskId;

    /**
     * Becomes true once an answer is submitted or an image upload starts; kept in saved state.
     */
    boolean homeworkStatus = false;

    String subjectId;

    int questionCount;

    private FloatingActionButton actionCardButton;

    /**
     * Camera output directory on external storage; photoFileName is resolved against it.
     */
    private String imageDir = Environment.getExternalStorageDirectory().getPath() + "/HOWDO/student/images";

    private int answeredCount = 0;

    LinearLayout buttonListLayout;

    private RadioGroup canRadioGroup;

    RadioButton canButton;

    RadioButton cannotButton;

    /**
     * "1" shows the can/cannot radio group and adds an isDo value to every submitted answer.
     */
    private String isDisplay = "0";

    ImageButton addWrongButton;

    String extraText;

    Handler handler = new UploadHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_do_exercise);

        // Saved state wins over the intent, so a recreated activity keeps its page, timer value
        // and pending photo name.
        if (savedInstanceState != null) {
            currentTime = savedInstanceState.getLong("CURRENT_TIME", 0);
            currentItem = savedInstanceState.getInt("CURRENT_ITEM", 0);
            questionCount = savedInstanceState.getInt("QUESTION_COUNT", 0);
            exerciseName = savedInstanceState.getString("EXERCISE_NAME");
            titleType = savedInstanceState.getString("TITLE_TYPE");
            answerCardId = savedInstanceState.getString("ANSWER_CARD_ID");
            taskId = savedInstanceState.getString("TASK_ID");
            subjectId = savedInstanceState.getString("SUBJECT_ID");
            homeworkStatus = savedInstanceState.getBoolean("HOMEWORK_STATUS");
            isDisplay = savedInstanceState.getString("IS_DISPLAY");
            pagrGrom = savedInstanceState.getString("PAGR_GROM");
            photoFileName = savedInstanceState.getString("PHOTO_FILE_NAME");
        } else {
            Intent intent = getIntent();
            currentItem = intent.getIntExtra("CURRENT_ITEM", 0);
            titleType = intent.getStringExtra("TITLE_TYPE");
            exerciseName = intent.getStringExtra("EXERCISE_NAME");
            answerCardId = intent.getStringExtra("ANSWER_CARD_ID");
            taskId = intent.getStringExtra("TASK_ID");
            subjectId = intent.getStringExtra("SUBJECT_ID");
            isDisplay = intent.getStringExtra("IS_DISPLAY");
            pagrGrom = intent.getStringExtra("PAGR_GROM");
            // The count arrives as a string extra; when it is absent the exercise has zero
            // questions.
            String questionStr = intent.getStringExtra("QUESTION_COUNT");
            if (questionStr != null) {
                questionCount = Integer.valueOf(questionStr);
            } else {
                questionCount = 0;
            }
            Logger.error(TAG, questionCount + "mCurrentPosition" + currentItem);
        }
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The timer restarts from zero for the new exercise unless initViews finds a stored
        // timestamp.
        currentTime = 0L;
        currentItem = getIntent().getIntExtra("CURRENT_ITEM", 0);
        titleType = getIntent().getStringExtra("TITLE_TYPE");
        exerciseName = getIntent().getStringExtra("EXERCISE_NAME");
        answerCardId = getIntent().getStringExtra("ANSWER_CARD_ID");
        taskId = getIntent().getStringExtra("TASK_ID");
        subjectId = getIntent().getStringExtra("SUBJECT_ID");
        isDisplay = getIntent().getStringExtra("IS_DISPLAY");
        pagrGrom = getIntent().getStringExtra("PAGR_GROM");
        String questionStr = intent.getStringExtra("QUESTION_COUNT");
        if (questionStr != null) {
            questionCount = Integer.valueOf(questionStr);
        } else {
            questionCount = 0;
        }
        initViews();
    }

    /**
     * Binds views and configures the pager for the current exercise; onCreate and onNewIntent both
     * call it after setting the exercise fields.
     */
    public void initViews() {
        actionCardButton = (FloatingActionButton) findViewById(R.id.action_card);
        actionCardButton.setVisibility(View.GONE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        exerciseNameView = (TextView) findViewById(R.id.exercise_name);
        titleView = (TextView) findViewById(R.id.title);
        exerciseCountView = (TextView) findViewById(R.id.exercise_count);
        exercisePager = (ViewPager) findViewById(R.id.exercise_pager);
        backView = (ImageView) findViewById(R.id.back);
        cardImageView = (ImageView) findViewById(R.id.card_imageview);
        timerTextView = (TimerTextView) findViewById(R.id.timer_textview);
        buttonListLayout = (LinearLayout) findViewById(R.id.lly_btnlist);
        canRadioGroup = (RadioGroup) findViewById(R.id.radiogroup_iscan);
        addWrongButton = (ImageButton) findViewById(R.id.radio_addwrong);
        addWrongButton.setOnClickListener(this);
        canButton = (RadioButton) findViewById(R.id.radiobtn_can);
        cannotButton = (RadioButton) findViewById(R.id.radiobtn_cannot);

        canButton.setOnClickListener(this);
        cannotButton.setOnClickListener(this);

        // The bar appears only when pagrGrom is non-empty; isDisplay then decides whether the
        // can/cannot group inside it is visible.
        if (!StringUtils.isEmpty((Object) pagrGrom)) {
            buttonListLayout.setVisibility(View.VISIBLE);
            if ("1".equals(isDisplay)) {
                canRadioGroup.setVisibility(View.VISIBLE);
            } else {
                canRadioGroup.setVisibility(View.GONE);
            }
        }
        titleView.setText(getResources().getString(R.string.task_name));
        exerciseNameView.setText(exerciseName);
        // The adapter is built with one page more than questionCount.
        pagerAdapter = new ExercisePagerAdapter(this, this, questionCount + 1);
        questionMap = HomeworkAnswerStore.loadAnswers(taskId);
        // A stored nonzero timestamp replaces currentTime. It is then reset to 0, so a later
        // initViews does not reuse it.
        long storedTime = HomeworkAnswerStore.getTimestamp();
        if (storedTime != 0L) {
            currentTime = storedTime;
        }
        HomeworkAnswerStore.setTimestamp(0L);
        answeredCount = (questionMap == null ? 0 : questionMap.size());
        pagerAdapter.setQuestionItems(questionMap);
        exercisePager.setAdapter(pagerAdapter);
        exercisePager.setOffscreenPageLimit(1);
        // Counter example: currentItem 2 with 10 questions shows "3/10"; with zero questions it
        // shows "0/0".
        exerciseCountView.setText((questionCount == 0 ? 0 : (currentItem + 1)) + "/" + questionCount);
        exercisePager.setCurrentItem(currentItem, false);
        exercisePager.setOnPageChangeListener(new QuestionPageChangeListener(this));
        backView.setOnClickListener(new ExerciseClickListener(this));
        cardImageView.setOnClickListener(new DimBackgroundClickListener(this));

        timerTextView.setVisibility(View.VISIBLE);
        timerTextView.setRecordingTime(currentTime);

        // Must follow the questionMap load, because the answer cards are marked from that map.
        initAnswerCard();
    }

    @Override
    public void onClick(View view) {
        // The question is looked up before the switch so that can/cannot marks the item on the
        // visible page. "1" means can and "0" means cannot.
        QuestionItem questionItem = pagerAdapter.getQuestionItems().get(currentItem);
        switch (view.getId()) {
            case R.id.radiobtn_can:
                questionItem.setSelector_do("1");
                break;
            case R.id.radiobtn_cannot:
                questionItem.setSelector_do("0");
                break;
            case R.id.radio_addwrong:
                addErrorItem();
                break;
        }
    }

    /**
     * Posts the current page's item to the error-item endpoint along with subject and answer card.
     * Without a connection it only shows a toast.
     */
    public void addErrorItem() {
        if (NetworkUtils.isConnected(this)) {
            HashMap<Integer, QuestionItem> questionMap = pagerAdapter.getQuestionItems();
            // If the adapter has no map, an empty item id is sent.
            String itemId = questionMap != null ? questionMap.get(currentItem).getItem_id() : "";
            z requestParams = new z();
            requestParams.a("subject_id", subjectId);
            requestParams.a("item_id", itemId);
            requestParams.a("answer_id", answerCardId);
            postRequest(this, ApiConfig.udoBaseUrl, "Sso/Error/AddErrorItem", requestParams, new AddWrongQuestionCallback(this));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds one CommitModel per question whose has_do flag is set, in HashMap iteration order,
     * and returns the Gson JSON array. It returns null when the adapter has no map.
     */
    public String buildAnswerJson() {
        String answerStr = null;
        HashMap<Integer, QuestionItem> questionMap = pagerAdapter.getQuestionItems();
        if (questionMap != null) {
            List<CommitModel> list = new ArrayList<CommitModel>();
            for (Map.Entry<Integer, QuestionItem> entry : questionMap.entrySet()) {
                if (entry.getValue().isHas_do()) {
                    CommitModel commitModel = new CommitModel();
                    commitModel.setItem_id(entry.getValue().getItem_id());
                    commitModel.setItem_type(entry.getValue().getType());
                    commitModel.setItem_cost("0");
                    commitModel.setItem_reply_answer(entry.getValue().getUser_option_id() == null ? "" : entry.getValue().getUser_option_id());
                    String userOption = entry.getValue().getUser_option_id();
                    Logger.error(TAG, "标准答案" + entry.getValue().getStandard_option_id() + "我的" + userOption);
                    // Only type "1" questions are graded locally. Example: user option "A" with
                    // standard "A" gives "1", and a mismatch or a null user option gives "0". All
                    // other types are always sent as "0".
                    if ("1".equals(entry.getValue().getType())) {
                        if (userOption != null && userOption.equals(entry.getValue().getStandard_option_id())) {
                            commitModel.setIs_correct("1");
                        } else {
                            commitModel.setIs_correct("0");
                        }
                    } else {
                        commitModel.setIs_correct("0");
                    }
                    // isDo is added only in isDisplay "1" mode; an empty selector defaults to "0".
                    if ("1".equals(isDisplay)) {
                        if (!StringUtils.isEmpty((Object) entry.getValue().getSelector_do())) {
                            commitModel.setIsDo(entry.getValue().getSelector_do());
                        } else {
                            commitModel.setIsDo("0");
                        }
                    }
                    list.add(commitModel);
                }
            }
            Gson gson = new Gson();
            answerStr = gson.toJson(list);
        }
        return answerStr;
    }

    /**
     * Counts questions whose has_do flag is set in the adapter's map; a missing map counts as 0.
     */
    public int countAnswered() {
        int answerCount = 0;
        HashMap<Integer, QuestionItem> questionMap = pagerAdapter.getQuestionItems();
        if (questionMap != null) {
            for (Map.Entry<Integer, QuestionItem> entry : questionMap.entrySet()) {
                if (entry.getValue().isHas_do()) {
                    answerCount++;
                }
            }
        }
        return answerCount;
    }

    /**
     * Sends the answer JSON, the timer value in whole seconds, the isDisplay mode and the current
     * local time to the homework answer endpoint.
     */
    public void submitAnswer() {
        String answer = buildAnswerJson();
        // Integer division drops partial seconds: 125999 ms becomes "125".
        String totalCost = timerTextView.getRecordingTime() / 1000 + "";
        z requestParams = new z();
        requestParams.a("answer_id", answerCardId);
        requestParams.a("answer", answer);
        requestParams.a("total_cost", totalCost);
        requestParams.a("isdisplay", isDisplay);
        requestParams.a("create_time", formatDate(new Date()));
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/Homework/Answer", requestParams, new SubmitCallback(this));
    }

    /**
     * Creates the progress dialog once and reuses it; the user cannot dismiss it by back or
     * outside touch.
     */
    public void showSubmitProgress() {
        if (submitDialog == null) {
            submitDialog = new l(context)
                    .a(true, 0)
                    .b("正在提交中...")
                    .e();
            submitDialog.setCancelable(false);
            submitDialog.setCanceledOnTouchOutside(false);
        }
        submitDialog.show();
    }

    /**
     * Uses a fresh formatter per call, so the default locale and time zone apply; output looks
     * like "yyyy-MM-dd HH:mm:ss".
     */
    public String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.error(TAG, "onResume()");
        // The timer restarts from currentTime only when the current question exists in the map and
        // its type is "1".
        if (timerTextView != null) {
            if (pagerAdapter != null) {
                HashMap<Integer, QuestionItem> questionMap = pagerAdapter.getQuestionItems();
                if (questionMap != null && questionMap.containsKey(currentItem)) {
                    if ("1".equals(questionMap.get(currentItem).getType())) {
                        timerTextView.setRecordingTime(currentTime);
                        timerTextView.start();
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timerTextView != null) {
            // The elapsed time is read before stop, so onResume can continue from it.
            currentTime = timerTextView.getRecordingTime();
            timerTextView.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (timerTextView != null) {
            // Stores the timer's live value rather than currentTime, so time since the last pause
            // is kept.
            outState.putLong("CURRENT_TIME", timerTextView.getRecordingTime());
        }
        outState.putInt("CURRENT_ITEM", currentItem);
        outState.putInt("QUESTION_COUNT", questionCount);
        outState.putString("TITLE_TYPE", titleType);
        outState.putString("EXERCISE_NAME", exerciseName);
        outState.putString("ANSWER_CARD_ID", answerCardId);
        outState.putString("TASK_ID", taskId);
        outState.putBoolean("HOMEWORK_STATUS", homeworkStatus);
        outState.putString("SUBJECT_ID", subjectId);
        outState.putString("IS_DISPLAY", isDisplay);
        outState.putString("PAGR_GROM", pagrGrom);
        // photoFileName is kept so a camera result that arrives after recreation can still rebuild
        // the image path.
        outState.putString("PHOTO_FILE_NAME", photoFileName);
        Logger.error(TAG, "onSaveInstanceState +++");
    }

    /**
     * Creates one card per question, with the index as a string id. A card is "1" if the loaded
     * map marks that index as done and "-1" otherwise. It then rebuilds the popup and its
     * listeners.
     */
    public void initAnswerCard() {
        answerCards = new ArrayList<AnswerCard>();
        for (int i = 0; i < questionCount; i++) {
            AnswerCard answerCard = new AnswerCard();
            answerCard.setId(i + "");
            if (questionMap != null && questionMap.containsKey(i) && questionMap.get(i).isHas_do()) {
                answerCard.setCorrect("1");
            } else {
                answerCard.setCorrect("-1");
            }
            answerCards.add(answerCard);
        }
        answerCardDialog = new AnswerCardPopup(this, answerCards, false);
        answerCardDialog.setListener(new ExerciseSubmitListener(this));
        answerCardDialog.getPopupWindow().setOnDismissListener(new ExerciseDismissListener(this));
    }

    /**
     * Sets the whole window's alpha, which dims the screen behind the answer-card popup.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * position indexes the current question's option_list. A true flag marks that option checked
     * (1), records optionId and sets has_do. A false flag marks it -1 and clears both.
     */
    @Override
    public void onSubmit(Boolean isCorrect, String optionId, int position) {
        HashMap<Integer, QuestionItem> questionItemHashMap = pagerAdapter.getQuestionItems();
        QuestionItem questionItem = questionItemHashMap.get(currentItem);
        if (isCorrect) {
            answerCards.get(currentItem).setCorrect("1");
            questionItem.getOption_list().get(position).setChecked(1);
            questionItem.setUser_option_id(optionId);
            questionItem.setHas_do(true);
            // When no can/cannot choice exists yet, answering defaults to "can" and checks that
            // radio button.
            if (StringUtils.isEmpty((Object) questionItem.getSelector_do())) {
                canButton.setChecked(true);
                questionItem.setSelector_do("1");
            }
        } else {
            answerCards.get(currentItem).setCorrect("-1");
            questionItem.getOption_list().get(position).setChecked(-1);
            questionItem.setUser_option_id("");
            questionItem.setHas_do(false);
        }
        homeworkStatus = true;
        // Persists the whole map with a zero timestamp after every choice, so reopening the task
        // restores answers.
        HomeworkAnswerStore.saveAnswers(questionItemHashMap, taskId, 0L);
    }

    @Override
    public void onSkip(Boolean isWrong, String optionId, int position) {
        // Only logs; skipping changes no answer state.
        Logger.error(TAG, "multiSelect" + position);
    }

    public void showMessageDialog(String message) {
        // The timer stops before the dialog appears, so time spent on the dialog is not counted.
        timerTextView.stop();
        new l(this).a("提示")
                .b(this.getResources().getColor(R.color.toolbar_backgroud)).b(message)
                .d(this.getResources().getColor(R.color.divier_question))
                .d("取消").c("确定")
                .a(new ExerciseSubmitDialogCallback(this))
                .f();
    }

    /**
     * Shown on back press; ExitDialogCallback handles the buttons.
     */
    public void showExitConfirm() {
        new l(this).b("作业尚未提交，是否退出？")
                .d(this.getResources().getColor(R.color.divier_question))
                .d("取消").c("确定")
                .a(new ExitDialogCallback(this))
                .f();
    }

    @Override
    public void onImageClick(int parentIndex, SubjectiveQuestionView subjectiveQuestionView, ArrayList<String> images, boolean showAddTab) {
        // The view is remembered so that results from the picker or the preview can be delivered
        // to it.
        imageCallback = subjectiveQuestionView;
        // showAddTab opens the photo source dialog; otherwise the images open full screen,
        // starting at parentIndex.
        if (showAddTab) {
            showPhotoDialog();
        } else {
            Intent intent = new Intent(this.context, QuestionLargeImageActivity.class);
            intent.putExtra("PARAM_IMAGE_LIST", images);
            intent.putExtra("PARAM_INITIAL_POSITION", parentIndex);
            intent.putExtra("PARAM_INTENT_TITLE", "图片");
            startActivity(intent);
        }
    }

    @Override
    public void onDeleteImage(int imageIndex, SubjectiveQuestionView subjectiveQuestionView, String imageUrl) {
        removeImage(imageIndex, subjectiveQuestionView, imageUrl);
    }

    /**
     * Asks the server to remove the image from the current page's item; RemoveImageHandler gets
     * the view and index to update it when the response arrives.
     */
    public void removeImage(int imageIndex, SubjectiveQuestionView subjectiveQuestionView, String imageId) {
        z params = new z();
        params.a("answer_id", answerCardId);
        params.a("item_id", pagerAdapter.getQuestionItems().get(currentItem).getItem_id());
        params.a("image_id", imageId);
        Logger.error(TAG, "removeImageRequest params" + params.toString());
        postRequest(this.context, ApiConfig.udoBaseUrl, "Sso/Homework/RemoveImage", params, new RemoveImageHandler(this, subjectiveQuestionView, imageIndex));
    }

    /**
     * The gallery button gets DialogConfirmListener and the camera button gets
     * DialogCancelListener; both receive the dialog.
     */
    public void showPhotoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.select_photo_dialog_item, null);
        MaterialDialog dialog = new l(this).a(view, false).e();
        Button fromPhotoButton = (Button) view.findViewById(R.id.from_gallery);
        Button takePhotoButton = (Button) view.findViewById(R.id.take_photo);
        fromPhotoButton.setOnClickListener(new DialogConfirmListener(this, dialog));
        takePhotoButton.setOnClickListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Both photo paths require external storage in the mounted state; otherwise they do nothing.
     */
    public boolean isSdCardMounted() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    public void ensureImageDir() {
        File directory = new File(imageDir);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * The file name comes from the current time in ms, so each capture gets a new file under
     * imageDir. EXTRA_OUTPUT makes the camera write there, and the result arrives with request
     * code 1.
     */
    public void takePhoto() {
        if (isSdCardMounted()) {
            ensureImageDir();
            photoFileName = System.currentTimeMillis() + ".jpg";
            Logger.error(TAG, "takePhoto" + photoFileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageDir, photoFileName)));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Opens an image picker for any image type; the result arrives with request code 2.
     */
    public void pickPhoto() {
        if (isSdCardMounted()) {
            ensureImageDir();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a key repeat is intercepted. It shows the exit confirmation
        // instead of finishing.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            showExitConfirm();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // Request codes: 1 = camera capture, 2 = gallery pick, 3 = image preview
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns no path, so the path is rebuilt from imageDir and the remembered
        // photoFileName.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (imageUploader == null) {
                initImageUploader();
            }
            String imagePath = imageDir + "/" + photoFileName;
            uploadPickedImage(imagePath);
            Logger.error(TAG, "requestCode" + requestCode);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The gallery returns a content Uri, which is resolved to a file path through the DATA
            // column of the first row.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(selectedImage, filePathColumn, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String imagePath = cursor.getString(column_index);
            Logger.error(TAG, "requestCode" + requestCode);
            if (imageUploader == null) {
                initImageUploader();
            }
            uploadPickedImage(imagePath);
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // A preview result adds the local file to the remembered view without a server id.
            String imagePath = imageDir + "/" + photoFileName;
            imageCallback.addImage(imagePath, null);
        }
    }

    /**
     * The uploader is created lazily on the first photo result, with UploadResultListener
     * reporting back to this activity.
     */
    public void initImageUploader() {
        imageUploader = new ImageUploader();
        imageUploader.setListener(new UploadResultListener(this));
    }

    /**
     * Records the path and requests an upload token of type "3". UploadTokenCallback receives the
     * file path, and the upload continues after the token arrives.
     */
    public void uploadPickedImage(String filePath) {
        homeworkStatus = true;
        pendingImagePath = filePath;
        z params = new z();
        params.a("type", "3");
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/Common/GetToken",
                params, new UploadTokenCallback(this, filePath));
    }

    /**
     * The token is sent as file_name and attached to the item on the page that is current when
     * this runs.
     */
    final void uploadImage(String token) {
        z params = new z();
        params.a("answer_id", answerCardId);
        params.a("file_name", token);
        params.a("item_id", pagerAdapter.getQuestionItems().get(currentItem).getItem_id());
        Logger.error(TAG, "uploadImage params" + params.toString());
        postRequest(this, ApiConfig.udoBaseUrl, "Sso/Homework/UploadImage", params, new UploadImageCallback(this));
    }

}
