/*
 * Shows comments (ContactCard entries) in communitycomment_item rows, reusing inflated rows
 * through CommentHolder tags. ContactCard fields are used by position rather than by name: name is
 * shown as the time, phone as the comment text and photo as the image.
 */
package com.evnetra.htjy.android.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.ContactCard;

import java.util.ArrayList;

/**
 * 社区评论列表的适配器
 */
public class CommentAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ContactCard> comments;

	public CommentAdapter(Context ctx, ArrayList<ContactCard> comments2) {
		this.comments = comments2;
		this.context = ctx;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return this.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return this.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created only for a new row; a recycled row brings its holder from the tag,
		// which needs every convertView passed in to come from this adapter.
		CommentHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.communitycomment_item,
					null);
			holder = new CommentHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);// 名称
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.commentText = (TextView) convertView
					.findViewById(R.id.tv_comment);// 评论内容
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.comment_img);// 评论图片
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}
		ContactCard contact = comments.get(position);

		holder.timeText.setText(contact.getName());

		// The shown name falls back to email when address is the literal text "[]"; getAddress
		// must be non-null or equals throws.
		if (contact.getAddress().equals("[]")) {
			holder.nameText.setText(contact.getEmail());
		} else {

			holder.nameText.setText(contact.getAddress());
		}

		holder.commentText.setText(contact.getPhone());

		holder.imageView.setImageBitmap(contact.getPhoto());
		return convertView;
	}

	/**
	 * Keeps the four child views of one row so they are looked up once per inflation.
	 */
	class CommentHolder {
		TextView nameText;
		TextView timeText;
		TextView commentText;
		ImageView imageView;
	}

}
