/*
 * Drives the lesson home list: row 0 is a header holding the banner pager, task shortcuts and hot
 * recommendations, and each later row shows one hot-news entry. Callers set the banner,
 * recommendation and news lists and the two click callbacks, which the view holders and banner
 * pages read straight from package fields. Binding decides which header sections are visible from
 * the data present, and offsets news rows by one for the header.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.model.BannerList;
import com.sydedor.commonschool.model.HotNewsModel;
import com.sydedor.commonschool.model.RecommendModel;
import com.sydedor.ilg.R;

import java.util.List;


public class LinkLessonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> 
{
    
	/**
	 * Read directly by the view holders and by BannerPageClickListener.
	 */
	ItemClickListener itemClickListener;
    BannerClickListener bannerClickListener;
    
    List<BannerList> banners;

	private List<RecommendModel.Recommend> recommends;
	
	private List<HotNewsModel.HotNews> hotNews;

	/**
	 * Rebuilt on each header bind when banners exist.
	 */
	private BannerPagerAdapter bannerAdapter;
	
	private Context context;
	
	/**
	 * A non-empty title makes the header's task section visible; a null or empty title hides it.
	 */
	private String title;
	
	public List<HotNewsModel.HotNews> getHotNews() {
		return hotNews;
	}

	public void setHotNews(List<HotNewsModel.HotNews> hotNews) {
		this.hotNews = hotNews;
	}
    
    public List<BannerList> getBanners() {
		return banners;
	}

	public void setBanners(List<BannerList> banners) {
		this.banners = banners;
	}

	public List<RecommendModel.Recommend> getRecommends() {
		return recommends;
	}

	public void setRecommends(List<RecommendModel.Recommend> recommends) {
		this.recommends = recommends;
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

	public void setBannerClickListener(BannerClickListener bannerClickListener) {
		this.bannerClickListener = bannerClickListener;
	}

	public LinkLessonAdapter(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) 
    {
        // getItemViewType produces only types 0 and 1; any other type would return null.
        RecyclerView.ViewHolder viewHolder = null;
        
        if(itemType == 0)
        {
    		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_view_pager, parent, false);
            viewHolder = new BannerViewHolder(this,view);
        }
        else if(itemType == 1)
        {
        	View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_news_list_item_main, null);
        	 viewHolder = new HotNewsViewHolder(this,view);
        }
         
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) 
        {
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            // With no banners, the pager keeps whatever adapter it already had; otherwise a new
            // BannerPagerAdapter is attached along with the indicator.
            if(banners != null && banners.size() > 0)
            {
            	bannerAdapter = new BannerPagerAdapter(this,context);
                bannerHolder.pager.setAdapter(bannerAdapter);
                bannerHolder.indicator.setViewPager(bannerHolder.pager);
            }
            // The recommendation section needs at least three entries because bindHeader reads
            // indices 0 to 2; any extra entries are ignored.
            if(recommends != null && recommends.size() >= 3)
            {
            	bannerHolder.hotRecommendContent.setVisibility(View.VISIBLE);
            	bindHeader(bannerHolder);
            }
            else
            {
            	bannerHolder.hotRecommendContent.setVisibility(View.GONE);
            }

            if(title != null && !("").equals(title)) {
             bannerHolder.myTaskContent.setVisibility(View.VISIBLE);
            }else{
            bannerHolder.myTaskContent.setVisibility(View.GONE);
            }
            
        } 
        else if (holder instanceof HotNewsViewHolder) 
        {
        	HotNewsViewHolder hotNewsHolder = (HotNewsViewHolder) holder;
        	// News rows are offset by the header: row 1 binds hotNews.get(0).
        	hotNewsHolder.title.setText(hotNews.get(position - 1).getTitle());
        	hotNewsHolder.date.setText(hotNews.get(position - 1 ).getCreateTime());
        	// An empty logo string shows the placeholder instead of loading through Picasso.
        	if(hotNews.get(position - 1 ) != null && !("").equals(hotNews.get(position - 1).getLogo()))
        	{
        		Picasso.with(context).load(hotNews.get(position - 1).getLogo()).fit().centerCrop()
        		.placeholder(R.drawable.load_placeholder).into(hotNewsHolder.icon);
        	}
        	else
        	{
        		hotNewsHolder.icon.setImageResource(R.drawable.load_placeholder);
        	}
        	// Only the first news row shows the section title header.
        	if(1 == position)
        	{
        		hotNewsHolder.titleContent.setVisibility(View.VISIBLE);
        	}
        	else
        	{
        		hotNewsHolder.titleContent.setVisibility(View.GONE);
        	}
		}
    }

    @Override
    public int getItemViewType(int position) {
        return isBannerPosition(position) ? 0 : 1;
    }

    public boolean isBannerPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() 
    {
    	// There is always one row for the header, so 3 news items give 4 rows.
    	if ( hotNews == null ) 
		{
			return 1;
		}
		return hotNews.size() + 1;
    }
    
    private void bindHeader(BannerViewHolder bannerHolder) {
        // The order is fixed: slot 1 gets entry 0 and slot 3 gets entry 2.
        bindRecommend(bannerHolder.hotChannel1,recommends.get(0));
        bindRecommend(bannerHolder.hotChannel2,recommends.get(1));
        bindRecommend(bannerHolder.hotChannel3, recommends.get(2));
	}

	private void bindRecommend(LinearLayout layout, RecommendModel.Recommend recommend) {
		// A null entry makes the slot INVISIBLE, which keeps its space in the row.
		if (recommend == null){
			layout.setVisibility(View.INVISIBLE);
		} else {
			// Children are matched by index and type: 0 is the image, 1 the title and 2 the name.
			// A child of any other type is left untouched.
			if (layout.getChildAt(0) instanceof ImageView) {
				if(!("").equals(recommend.getLogo())){
					Picasso.with(context).load(recommend.getLogo()).fit().centerCrop().placeholder(R.drawable.load_placeholder).into((ImageView)layout.getChildAt(0));
				}else{
					// Without a logo, the placeholder is set as the background, not as the image
					// source.
					layout.getChildAt(0).setBackgroundResource(R.drawable.load_placeholder);
				}
			}
			if (layout.getChildAt(1) instanceof TextView) {
				((TextView)layout.getChildAt(1)).setText(recommend.getCustomer_title());
			}
			if (layout.getChildAt(2) instanceof TextView) {
				((TextView)layout.getChildAt(2)).setText(recommend.getCustomer_name());
			}
		}
	}

}
