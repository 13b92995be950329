/*
 * Adapter for the video comment list, built on HeaderAdapter, which asks it for content rows
 * through getContentCount, getContentItemType, createItemViewHolder and bindItemViewHolder. Each
 * NewVideoComment is either a group title (type -3) or a comment. A comment is drawn by comment
 * type: 1 text, 2 images, 3 video button, 4 audio bubble. For a single image, ImageSizeTask reads
 * the image's size off the UI thread and calls bindImage, which scales the view to fit and
 * attaches an ImageClickListener. Taps inside rows reach the CommentActionListener through
 * ItemViewHolder, which reads the comments and listener fields directly.
 */
package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.adapter.HeaderAdapter;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.commonschool.model.ImageUrlMode;
import com.sydedor.commonschool.model.NewVideoComment;
import com.sydedor.commonschool.util.CountFormatter;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.commonschool.widget.ImageInfo;
import com.sydedor.commonschool.widget.ScreenMetrics;
import com.sydedor.ilg.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VideoCommentAdapter extends HeaderAdapter{
	/**
	 * Reported as hasFooter, so setting it true adds a footer row.
	 */
	private boolean editable = false;
	/**
	 * Read by ItemViewHolder and ImageSizeTask through the adapter; setComments swaps the list
	 * without notifying the view.
	 */
	List<NewVideoComment> comments;
	Context context;
	CommentActionListener listener;
	private HttpRequestManager audioController;
	/**
	 * Rebuilt for each multi-image row that is bound, so it only holds the last such row's
	 * entries.
	 */
	private List<ImageInfo> imageInfos;
	private int halfWidth;
	private int tenthWidth;
	public VideoCommentAdapter(List<NewVideoComment> comments, Context context) {
		this.comments = comments;
		this.context = context;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
	    DisplayMetrics metrics = new DisplayMetrics();
	    wm.getDefaultDisplay().getMetrics(metrics);
	    // Both widths come from the default display once, at construction; the audio bubble width
	    // is derived from them.
	    halfWidth =(int) (metrics.widthPixels * 0.5f);
	    tenthWidth = (int) (metrics.widthPixels * 0.1f);
	}
	void setListener(CommentActionListener listener) {
		this.listener = listener;
	}
	public void setComments(List<NewVideoComment> comments) {
		this.comments = comments;
	}
	
	public void setAudioController(HttpRequestManager audioController) {
		this.audioController = audioController;
	}
	
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	@Override
	public boolean hasFooter() {
		return editable;
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		// -3 marks a group title row
		if (viewType == -3) {
	    	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_video_comment_group, null);
	    	holder = new GroupViewHolder(this, view);
	    } else {
	    	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_video_comment_item, null);
	    	holder = new ItemViewHolder(this, view);
	    }
	    return holder;
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
		int type = this.getContentItemType(position);
		final NewVideoComment comment = comments.get(position);
		if(type== -3) {
			((GroupViewHolder) holder).titleView.setText(comment.getGroupTitle());
		} else {
			int commentType = comment.getComment_type();
			final ItemViewHolder itemHolder = (ItemViewHolder) holder;
			// Cleared on every bind so a recycled row does not keep an earlier comment's position.
			itemHolder.positionView.setText("");
			itemHolder.dateView.setText(comment.getCreate_time());
			// The play time is shown only when it is neither empty nor "0" and contains a colon.
			if(!comment.getVideo_play_time().equals(""))
			{
				if(!comment.getVideo_play_time().equals("0"))
				{
					if (comment.getVideo_play_time().contains(":")) {
						itemHolder.positionView.setText("" + comment.getVideo_play_time());
					} 
				}
			}
			
			itemHolder.usernameView.setText(comment.getFrom_user_name());	
			// The avatar shows the photo placeholder while loading and the same image on error.
			Picasso.with(context)
			.load(comment.getFrom_user_thumb())
			.placeholder(R.drawable.photo)
			.error(R.drawable.photo)
			.into(itemHolder.iconView);
			
			// Each case sets the visibility of the other parts as well, because holders are reused
			// between comment types.
			switch (commentType) {
			case 1:
				itemHolder.contentTextView.setVisibility(View.VISIBLE);
				
				// For a reply, only the first content entry is shown, prefixed by the addressee
				// name, which is highlighted.
				if(!StringUtils.isEmpty(comment.getTo_user_name()) && comment.getComment_content() != null)
				{
					String tempStr = "" + comment.getTo_user_name() + ": " + comment.getComment_content().get(0);  
					itemHolder.contentTextView.setText(StringUtils.highlight(tempStr, comment.getTo_user_name()));
				}else if (comment.getComment_content() != null) {
					itemHolder.contentTextView.setText(comment.getComment_content().get(0));
				}
				
				itemHolder.gridLayout.setVisibility(View.GONE);
				itemHolder.singleImageView.setVisibility(View.GONE);
				itemHolder.audioLayout.setVisibility(View.GONE);
				itemHolder.videoButton.setVisibility(View.GONE);
				itemHolder.commentTextView.setVisibility(View.GONE);
				break;

			case 2:
				itemHolder.contentTextView.setVisibility(View.GONE);
				// Image comments hide the text view unless there is an addressee prefix to show.
				if(!StringUtils.isEmpty(comment.getTo_user_name()))
				{
					String tempStr =  "" + comment.getTo_user_name() + ": ";
					itemHolder.contentTextView.setText(StringUtils.highlight(tempStr, comment.getTo_user_name()));
					itemHolder.contentTextView.setVisibility(View.VISIBLE);
				}
				
				itemHolder.audioLayout.setVisibility(View.GONE);
				itemHolder.videoButton.setVisibility(View.GONE);
				itemHolder.commentTextView.setVisibility(View.GONE);
				final List<ImageUrlMode> commentImages = comment.getImage_url();
				if (null != commentImages && !commentImages.isEmpty()) {
					// One image keeps its own aspect ratio via ImageSizeTask; two or more go into
					// the grid as small URLs at a fixed 250 by 250.
					if(commentImages.size() ==1) {
						itemHolder.gridLayout.setVisibility(View.GONE);
						itemHolder.singleImageView.setVisibility(View.VISIBLE);
						// the size is read off the UI thread; ImageSizeTask binds the image when it has it
						new ImageSizeTask(this, itemHolder).execute(commentImages.get(0).getBig());
						
					}else {
						imageInfos = new ArrayList<ImageInfo>();
						for (int i = 0; i < commentImages.size(); i++) {
							// The grid also receives the full ImageUrlMode list along with these
							// sizes.
							ImageInfo info = new ImageInfo(commentImages.get(i).getSmall(), 250, 250);
							imageInfos.add(info);
						}	
						itemHolder.gridLayout.setData(imageInfos, commentImages);
						itemHolder.gridLayout.setVisibility(View.VISIBLE);
						itemHolder.singleImageView.setVisibility(View.GONE);
					}
				   
				} else {
					itemHolder.gridLayout.setVisibility(View.GONE);
					itemHolder.singleImageView.setVisibility(View.GONE);
				}
				break;

			case 3:
				// Video comments always end with the comment text view visible and the video
				// button shown.
				if(!StringUtils.isEmpty(comment.getTo_user_name()))
				{
					String tempStr =  "" + comment.getTo_user_name() + ": ";
					itemHolder.commentTextView.setText(StringUtils.highlight(tempStr, comment.getTo_user_name()));
				}else{
					itemHolder.commentTextView.setVisibility(View.GONE);
				}
				itemHolder.commentTextView.setVisibility(View.VISIBLE);
				itemHolder.gridLayout.setVisibility(View.GONE);
				itemHolder.singleImageView.setVisibility(View.GONE);
				itemHolder.audioLayout.setVisibility(View.GONE);
				itemHolder.contentTextView.setVisibility(View.GONE);
				itemHolder.videoButton.setVisibility(View.VISIBLE);
				break;
				
			case 4:
				// The reply prefix is shown in the response text view only when there is an
				// addressee name.
				itemHolder.responseTextView.setVisibility(View.VISIBLE);
				if(!StringUtils.isEmpty(comment.getTo_user_name()))
				{
					String tempStr =  "" + comment.getTo_user_name() + ": ";
					itemHolder.responseTextView.setText(StringUtils.highlight(tempStr, comment.getTo_user_name()));
				}else{
					itemHolder.responseTextView.setVisibility(View.GONE);
				}
				
				itemHolder.gridLayout.setVisibility(View.GONE);
				itemHolder.singleImageView.setVisibility(View.GONE);
				itemHolder.audioLayout.setVisibility(View.VISIBLE);
				itemHolder.contentTextView.setVisibility(View.GONE);
				itemHolder.videoButton.setVisibility(View.GONE);
				itemHolder.commentTextView.setVisibility(View.GONE);
				
				// The audio button's width is changed in place and set back, so it scales with
				// clip length.
				ViewGroup.LayoutParams params = itemHolder.audioButton.getLayoutParams();
				
				// Time is used only when it is a plain number of seconds; values with a colon
				// leave width and duration as they were.
				if (!StringUtils.isEmpty(comment.getTime())&& !comment.getTime().contains(":")) {
					float length = Float.parseFloat(comment.getTime());
					// audio bubble grows with the clip length
					int width =  (int) (tenthWidth + halfWidth/250f*Math.round(length)/2f);
					params.width = width;
					itemHolder.audioButton.setLayoutParams(params);
					// Rounded seconds with a minimum of 1, so 0.3 shows as 1" and 12.6 shows as
					// 13".
					int viewLength = Math.round(length)<1?1:Math.round(length);
					itemHolder.durationView.setText(viewLength + "\"");
				} 
				break;

			default:
				break;
			}
			// Applied to every comment type after the switch.
			itemHolder.countView.setText(CountFormatter.formatCount(comment.getComment_num()));
			// Only the row whose audio URL equals the shared video id, while recording is flagged,
			// gets the animated icon; all other rows are reset to the static icon.
			if(!StringUtils.isEmpty(VideoDetailActivity.sharedVideoId) && VideoDetailActivity.sharedVideoId.equals(comment.getAudio_url()) && VideoDetailActivity.isRecording)
			{
				itemHolder.audioButton.setImageResource(R.drawable.voice_from_icon);
				AnimationDrawable audioIcon =(AnimationDrawable) itemHolder.audioButton.getDrawable();
				audioIcon.start();
				
			}else{
				itemHolder.audioButton.setImageResource(R.drawable.voice_playing);
			}
		}
	}

	@Override
	public int getContentCount() {
		// A null list counts as zero rows.
		return comments == null ? 0 : comments.size();
	}
	
	@Override
	public int getContentItemType(int position) {
		// The type is read from the comment itself, so group titles must sit in the same list as
		// comments.
		NewVideoComment item = comments.get(position);
		return item.getType();
	}
	/**
	 * Returns {width, height}, read from the image header without decoding pixels; the whole image
	 * is still downloaded first.
	 */
	Integer[] loadImageSize(String src) throws IOException{
        BitmapFactory.Options opts = new BitmapFactory.Options();
        URL picurl; 
        byte[] data;

        picurl = new URL(src);
        // The stream is read fully into memory because the decoder here works on a byte array.
        data = readStream(picurl.openStream());
  //Here get image width and height without allocating memory
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds, decodeByteArray returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeByteArray(data, 0, data.length,opts);
        Integer[] size = {opts.outWidth, opts.outHeight};

        return size;
    }
	/**
	 * Copies the stream in 2048-byte chunks until read returns -1.
	 */
	private byte[] readStream(InputStream inStream){
    	ByteArrayOutputStream outstr = new ByteArrayOutputStream();
    	byte[] buffer = new byte[2048];
    	int len = -1;
    	try {
    		while((len = inStream.read(buffer,0,buffer.length)) != -1){
    			outstr.write(buffer,0,len);
    			outstr.flush();
    		}
		} catch (IOException e) {
			// A read failure is printed, and the bytes read so far are still returned.
			e.printStackTrace();
		}

    	return outstr.toByteArray();
    }
	/**
	 * Scales the image so its longer side is at most the screen width minus 80 dp, keeping the
	 * aspect ratio, then loads it into the single-image view.
	 */
	void bindImage(final ItemViewHolder itemHolder, ImageInfo imageInfo) {
		ScreenMetrics metrics = ScreenMetrics.from(context);
		// Example: a 1080 px screen at density 3 gives 1080 - 240 = 840.
		int maxSize = metrics.getWidth() - metrics.dpToPx(80) ;
		int w, h;
		w = imageInfo.getWidth();
		h = imageInfo.getHeight();
		// A square image takes the else branch and is limited by its height.
		if (imageInfo.getWidth() > imageInfo.getHeight()) {
			if (w > maxSize) {
				int toTemp = w;
				w = maxSize;
				// Example: 1600 by 1200 with maxSize 840 becomes 840 by 1200 * 840 / 1600 = 630;
				// integer division drops any fraction.
				h = imageInfo.getHeight() * w / toTemp;
			}
		}else {
			if (h > maxSize) {
				int toTemp = h;
				h = maxSize;
				// Example: 600 by 1000 with maxSize 840 becomes 600 * 840 / 1000 = 504 by 840.
				w = imageInfo.getWidth() * h / toTemp;
			}
		}
		ViewGroup.LayoutParams params = itemHolder.singleImageView.getLayoutParams();
		params.height = h;
		params.width = w;
		itemHolder.singleImageView.setLayoutParams(params);
		// Scaling to FIT_XY is exact here because the view already has the image's aspect ratio.
		itemHolder.singleImageView.setClickable(true);
		itemHolder.singleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		itemHolder.singleImageView.setImageUrl(imageInfo.getUrl());
		itemHolder.singleImageView.setOnClickListener(new ImageClickListener(this, imageInfo));
		
	}

	
}
