/*
 * Builds the view for one subjective question: a header WebView, answer text or input, and an
 * image grid. In edit mode the images list always ends with an empty ImageModel that the grid
 * draws as the add tile. addImage inserts before it, addImages prepends, and removeImage works by
 * grid position. The same list object is shared with ImageGridAdapter, and each change calls
 * notifyDataSetChanged.
 */
package com.sydedor.commonschool.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.model.ImageModel;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.widget.NoScrollGridView;
import com.sydedor.ilg.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

public class SubjectiveQuestionView {
	public View rootView;
	public WebView headerWebView;
	public TextView nameText;
	public TextView resultText;
	public MaterialEditText answerInput;
	public TextView answerText;
	public ImageView videoPlayView;
	public NoScrollGridView imageGrid;
	public View dividerView;
	public Context context;
	public LayoutInflater inflater;
	public List<ImageModel> images;
	public ImageGridAdapter imageAdapter;
	/**
	 * Read by the adapter on each bind and by the click listener on each tap.
	 */
	public boolean readOnly;

	public ImageEventListener listener;

	public SubjectiveQuestionView(Context context,boolean readOnly){
		this.context=context;
		this.readOnly=readOnly;
		inflater=LayoutInflater.from(context);
		initView();
	}

	public void setListener(ImageEventListener listener){
		this.listener=listener;
	}


	public void hide(){
		rootView.setVisibility(View.GONE);
	}

	public void show(){
		rootView.setVisibility(View.VISIBLE);
	}

	public void initView(){
		images=new ArrayList<>();
		rootView= inflater.inflate(R.layout.subjective_question_view, null);
		headerWebView=(WebView)rootView.findViewById(R.id.question_header_wv);
		nameText=(TextView)rootView.findViewById(R.id.textname);
		resultText=(TextView)rootView.findViewById(R.id.result);
		answerInput=(MaterialEditText)rootView.findViewById(R.id.input_answer);
		answerText=(TextView)rootView.findViewById(R.id.answer_wv);
		videoPlayView=(ImageView)rootView.findViewById(R.id.video_play);
		dividerView=rootView.findViewById(R.id.divier_view);
		imageGrid=(NoScrollGridView)rootView.findViewById(R.id.image_list);

		// Runs before the adapter exists because it only changes the text views.
		applyViewMode();

		imageAdapter=new ImageGridAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new ImageGridItemClickListener(this));

		// Must come after imageAdapter is assigned, because addPlaceholder calls it.
		addPlaceholder();
		}

	/**
	 * In read-only mode nothing is added, so images holds only real pictures.
	 */
	public void addPlaceholder(){
		if(!readOnly){
			ImageModel tmp=new ImageModel();
			images.add(tmp);
			imageAdapter.setImages(images);
			imageAdapter.notifyDataSetChanged();
		}
	}

	public void loadHeader(String headerUrl){
		// JavaScript is turned on before the load so that the header page's scripts run.
		headerWebView.getSettings().setJavaScriptEnabled(true);
		headerWebView.loadUrl(headerUrl);
	}


	/**
	 * In edit mode the last entry is the placeholder's URL, which is null unless set.
	 */
	public ArrayList<String> getImageUrls() {
		ArrayList<String> imageUrls = new ArrayList<>();
		for(ImageModel image : images){
			imageUrls.add(image.getImage_url());
		}
		return imageUrls;
	}

	public void applyViewMode(){
		if(readOnly){
			nameText.setText("你的答案:");
			answerInput.setVisibility(View.GONE);
			answerText.setVisibility(View.VISIBLE);
		}
	}

	public void addImage(String imageUrl,String image_id){
		ImageModel tmp=new ImageModel();
		tmp.setImage_url(imageUrl);
		tmp.setImage_id(image_id);
		// Inserts just before the placeholder: [a, +] becomes [a, new, +]. The list must not be
		// empty, because an index of -1 makes add throw.
		images.add(images.size() - 1, tmp);
		imageAdapter.setImages(images);
		imageAdapter.notifyDataSetChanged();
	}

	/**
	 * Uses the same positions as the grid, so in edit mode the placeholder stays last as long as
	 * position is below it.
	 */
	public void removeImage(int position){
		images.remove(position);
		imageAdapter.setImages(images);
		imageAdapter.notifyDataSetChanged();
	}

	public void addImages(List<ImageModel> imgs){
		if (imgs != null) {
			// Prepending keeps the placeholder last: [+] with [a, b] gives [a, b, +]. A second
			// call puts its images before the first batch.
			images.addAll(0,imgs);
			imageAdapter.setImages(images);
			imageAdapter.notifyDataSetChanged();
		}else {
			Logger.error("SUBJECT++","没有图片啊 ................");
		}
	}

	/**
	 * Cancels the Picasso request of every image view the adapter has recorded. A null or empty list
	 * does nothing.
	 */
	public void clearImageViews(){
		List<ImageView> imageViews = imageAdapter.getImageViews();
		if(imageViews!=null&&imageViews.size()>0){
			for(ImageView imageView : imageViews){
				Picasso.with(context).cancelRequest(imageView);
			}
		}
	}
	
}
