/*
 * Shows the answer card as a grid of numbered buttons, one per question. The host AnswerCardView
 * supplies the inflater, the context and the click listener, and setCards supplies the list. Each
 * button's background and text color come from the card's correctness code, and an extra marker
 * appears when a face video exists. A tap is passed to the host's listener through
 * AnswerCardButtonClickListener.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.ilg.R;

import java.util.List;

class AnswerCardAdapter extends BaseAdapter {
    final AnswerCardView host;
    /**
     * Held by reference, so changes to the list show after the next notifyDataSetChanged; when it
     * is null the grid is empty.
     */
    private List<AnswerCard> cards;

    public AnswerCardAdapter(AnswerCardView host) {
        this.host = host;
    }

    public void setCards(List<AnswerCard> cards){
        this.cards=cards;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the card, so callers must index the list on
        // their own.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerCardViewHolder holder;
        if (convertView == null) {
            holder=new AnswerCardViewHolder(this);
            // Inflated only when no row is recycled; a recycled row brings its holder in its tag.
            convertView = host.inflater.inflate(R.layout.answer_card_item, null);
            holder.button=(TextView)convertView.findViewById(R.id.card_btn);
            holder.videoIcon=(TextView)convertView.findViewById(R.id.card_video);
            convertView.setTag(holder);
        } else{
            holder=(AnswerCardViewHolder)convertView.getTag();
        }


        holder.videoIcon.setVisibility(View.GONE);
        //-1表示未做题 0表示答错了 1表示做对了
        if(cards.get(position).getCorrect().equals("0")){
            holder.button.setBackgroundResource(R.drawable.err_ques_card_bg);
            holder.button.setTextColor(host.context.getResources().getColor(R.color.white));

        }else if(cards.get(position).getCorrect().equals("1")){
            holder.button.setBackgroundResource(R.drawable.answer_card_finsh);
            holder.button.setTextColor(host.context.getResources().getColor(R.color.white));
        }else if(cards.get(position).getCorrect().equals("-1")){
            holder.button.setBackgroundResource(R.drawable.answer_card_nofinsh);
            holder.button.setTextColor(host.context.getResources().getColor(R.color.toolbar_backgroud));
        }else if("-4".equals(cards.get(position).getCorrect())) {
            holder.button.setBackgroundResource(R.drawable.answer_card_unkonwn_icon);
            holder.button.setTextColor(host.context.getResources().getColor(R.color.toolbar_backgroud));
        }else if("2".equals(cards.get(position).getCorrect())){
            holder.button.setBackgroundResource(R.drawable.answer_card_wait_icon);
            holder.button.setTextColor(host.context.getResources().getColor(R.color.toolbar_backgroud));
        }


        // Only the exact string "1" shows the video marker; null or any other value hides it.
        if("1".equals(cards.get(position).getExist_face_video())){
            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.videoIcon.setBackgroundResource(R.drawable.answer_card_hasvideo_icon);
        }else{
            holder.videoIcon.setVisibility(View.GONE);
        }

        // Labels are one-based, so position 0 shows "1".
        holder.button.setText(""+(position+1));
        // A new listener is bound on every call so that a recycled button reports its current
        // position.
        holder.button.setOnClickListener(new AnswerCardButtonClickListener(this,position));
        return convertView;
    }
}
