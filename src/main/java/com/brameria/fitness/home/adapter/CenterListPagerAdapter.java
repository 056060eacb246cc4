/*
 * Shows CenterBean rows in one of three modes, chosen by the public cardId field: "0", "1" or "2".
 * initConvertView hides sections of each newly inflated row according to the mode. setValue then
 * fills the texts, rating, logo and counters from the fields that belong to that mode, and changes
 * visibility again where a mode needs it. In mode "2", the rob label's text, background and
 * enabled state follow robStatus. Taps on it go to OnRobClickListener as signIn or cancelsignIn.
 * The logo's placeholder is built from a marker bitmap and a type name, which is looked up in a
 * JSON dictionary kept in SharedPreferences. cardId and Robcard should be set before rows are
 * created.
 */
package com.brameria.fitness.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brameria.fitness.R;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.cacheimage.NetWorkImageView;
import com.brameria.fitness.framework.util.ImageUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.DictionaryItemBean;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆列表适配器
 */
public class CenterListPagerAdapter extends BaseAdapter {
	/**
	 * When null, taps on the rob label do nothing.
	 */
	private OnRobClickListener onRobClickListener;

	/**
	 * Selects the mode. Any value other than "0", "1" or "2", including null, leaves the inflated
	 * layout as it is and sets no text in setValue.
	 */
	public String cardId = null;
	/**
	 * Only used in mode "2". Any value other than "1" hides the rob label.
	 */
	public String Robcard = null;
	private Context context;
	private List<CenterBean> centers;
	private BitmapUtils bitmapUtils;
	/**
	 * setValue overwrites the loading and failure drawables on every bind, so this config holds
	 * only the settings of the row bound last.
	 */
	public BitmapDisplayConfig center_list_config;// centerlist的图片显示配置
	
	public CenterListPagerAdapter(Context context) {
		this.context = context;
		centers = new ArrayList<CenterBean>();
		bitmapUtils = new BitmapUtils(context);
		center_list_config = new BitmapDisplayConfig();
	}

	public List<CenterBean> getCenters() {
		return centers;
	}

	public void setCenters(List<CenterBean> center_list) {
		this.centers = center_list;
	}
	
	

	public int getCount() {
		return centers == null ? 0 : centers.size();
	}

	public Object getItem(int position) {
		return centers.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * The list does not recycle views of this type, so getView normally gets a null convertView
	 * and inflates a new row each time. This also reruns the cardId visibility setup for every
	 * row.
	 */
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}



	/**
	 * Set by getView just before setValue, which reads it instead of taking a parameter.
	 */
	private ViewHolder holder;
	private Bitmap imgMarker;
	private Bitmap imgTemp;
	/**
	 * Holds the type name of the row bound most recently.
	 */
	public String comType;
	private int width;
	private int height;

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.center_list_page_item,
					null);
			initConvertView(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		setValue(position);

		return convertView;
	}

	/**
	 * 初始化相应的控件的ID 对应关系
	 * 
	 * @param convertView
	 */
	private void initConvertView(View convertView) {
		holder.tv_center_name = (TextView) convertView
				.findViewById(R.id.tv_center_name);
		holder.ll_rating = (LinearLayout) convertView
				.findViewById(R.id.ll_rating);
		holder.ll_addr = (LinearLayout) convertView.findViewById(R.id.ll_addr);
		holder.ll_counter = (LinearLayout) convertView
				.findViewById(R.id.ll_counter);
		holder.tv_discode = (TextView) convertView
				.findViewById(R.id.tv_discode);
		holder.tv_busid = (TextView) convertView.findViewById(R.id.tv_busid);
		holder.tv_distance = (TextView) convertView
				.findViewById(R.id.tv_distance);
		holder.tv_monthTimes = (TextView) convertView
				.findViewById(R.id.tv_monthTimes);
		holder.tv_dayTimes = (TextView) convertView
				.findViewById(R.id.tv_dayTimes);
		holder.tv_rob = (TextView) convertView.findViewById(R.id.tv_rob);
		holder.nwiv = (NetWorkImageView) convertView.findViewById(R.id.nwiv);
		holder.ll_tuijian = (LinearLayout) convertView
				.findViewById(R.id.ll_tuijian);
		holder.avg_rating_bar = (RatingBar) convertView
				.findViewById(R.id.avg_rating_bar);
		holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
		holder.rl_image = (RelativeLayout) convertView
				.findViewById(R.id.rl_image);

		// Mode "0": the rating bar's layout params are changed and the counter block is hidden.
		// Several of the following checks can only match one value at a time.
		if ("0".equals(cardId)) {
			MyUtil.setRatingBarLayoutParams(holder.avg_rating_bar, context);
			holder.ll_counter.setVisibility(View.GONE);
		}

		if ("1".equals(cardId)) {
			holder.tv_rob.setVisibility(View.GONE);
			holder.ll_tuijian.setVisibility(View.GONE);
		}
		if ("2".equals(cardId)) {
			holder.ll_rating.setVisibility(View.GONE);
			holder.rl_image.setVisibility(View.GONE);
			holder.ll_tuijian.setVisibility(View.GONE);
		}

	}

	private void setValue(int position) {
		final CenterBean cur = centers.get(position);
		if (cur != null) {
			// Modes "0" and "1" share this binding. Mode "1" then overrides some visibility in the
			// block below.
			if ("0".equals(cardId) || "1".equals(cardId)) {
				holder.tv_center_name.setText(cur.nameCn);
				holder.tv_discode.setText(cur.disCode);
				holder.tv_busid.setText(cur.busId);	
				// An empty or null distance shows "0km". For example, "1.5" shows "1.5km".
				holder.tv_distance.setText((TextUtils.isEmpty(cur.distance) ? "0"
									: cur.distance) + "km");

				// The recommendation block is visible only when isContract is exactly "1". Null,
				// empty and every other value hide it.
				if (MyUtil.isNullOrEmpty(cur.isContract)) {
					holder.ll_tuijian.setVisibility(View.GONE);
				} else {
					if (cur.isContract.equals("1")) {
						holder.ll_tuijian.setVisibility(View.VISIBLE);
					} else {
						holder.ll_tuijian.setVisibility(View.GONE);
					}
				}
																	
				// The score is halved for the stars: for example, "8" gives 4.0. A null or
				// non-numeric avgScore throws, the error is logged, and the rating stays as it
				// was.
				try {
					 holder.avg_rating_bar.setRating(Float
					 .parseFloat(cur.avgScore) /2);
				 } catch (Exception e) {
					 LogUtils.e("parseFloat出错了");
				 }
				
				holder.ll_counter.setVisibility(View.GONE);
				// The marker bitmap is decoded again from resources on every bind.
				imgMarker = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.center_list_bg);
				center_list_config.setLoadingDrawable(ImageUtil.createDrawable(
						context, imgMarker, "加载中"));
				comType = getComNamefromDictionary(cur.comType);
				center_list_config.setLoadFailedDrawable(ImageUtil
						.createDrawable(context, imgMarker, comType));

				// The logo loads from comLogo. Its placeholder is built from the marker bitmap and
				// the dictionary type name.
				holder.nwiv.loadBitmap(cur.comLogo, ImageUtil.createDrawable(
						context, imgMarker, comType), true);
			}
			// Mode "1" shows the counters and hides recommendation, rating and rob, which undoes
			// the hide and show done in the shared block above.
			if("1".equals(cardId))
			{
				holder.ll_counter.setVisibility(View.VISIBLE);
				holder.ll_tuijian.setVisibility(View.GONE);
				holder.ll_rating.setVisibility(View.GONE);
				holder.tv_rob.setVisibility(View.GONE);
			}
			// Mode "2" uses comName and busCode instead of nameCn and busId.
			if ("2".equals(cardId)) {
				holder.tv_center_name.setText(cur.comName);
				holder.tv_discode.setText(cur.disCode);
				holder.tv_busid.setText(cur.busCode);
				holder.tv_distance.setText((TextUtils.isEmpty(cur.distance) ? "0"
									: cur.distance) + "km");			
				if (!"1".equals(Robcard)) {
					holder.tv_rob.setVisibility(View.GONE);
				}

				// robStatus must be a decimal integer string for Integer.valueOf. Values outside 0
				// to 4 hide the label.
				setrobStatus(cur.robStatus);

				// cur is captured for the click, and robStatus is read when the user taps. Status
				// "1" calls signIn, "4" calls cancelsignIn, and any other status does nothing.
				holder.tv_rob.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onRobClickListener != null) {
							if ("1".equals(cur.robStatus)) {
								onRobClickListener.signIn(cur);
							}
							if ("4".equals(cur.robStatus)) {
								onRobClickListener.cancelsignIn(cur);
							}
						}
					}
				});
			}
			// Mode "1" shows monthTimes and dayTimes. For example, a monthTimes of 3 shows
			// "还可用3次". A null value is printed as "null".
			if ("1".equals(cardId)) {
				holder.tv_monthTimes.setText("还可用" + cur.monthTimes + "次");
				holder.tv_dayTimes.setText("还可用" + cur.dayTimes+"次");
			}
			// Mode "2" fills the same two labels from mLeaveDays and dLeaveDays instead.
			if ("2".equals(cardId)) {
				holder.tv_monthTimes.setText("还可用" + cur.mLeaveDays+"次");
				holder.tv_dayTimes.setText("还可用" + cur.dLeaveDays+"次");
			}

		}
	}

	/*
	 * 从本地字典中获取到相应的场馆名
	 */
	private String getComNamefromDictionary(String comType) {

		// The prefs file "sp_dictionary_data" holds a JSON array under key "comType". The name of
		// the first entry whose code equals the argument is returned. If the stored string is
		// empty, the parse gives null, or no entry matches, the result is a single space. A null
		// name comes back as the text "null".
		SharedPreferences sp = SoftApplication.softApplication
				.getSharedPreferences("sp_dictionary_data",
						Context.MODE_PRIVATE);
		String jArrayStr = sp.getString(
				"comType", "");
		
		if (!jArrayStr.equals("")) {
			List<DictionaryItemBean>  dictionaryItemBeans = JSONObject
					.parseArray(jArrayStr, DictionaryItemBean.class);
			if(dictionaryItemBeans!=null){
				for (DictionaryItemBean bean : dictionaryItemBeans) {
					if(bean.code.equals(comType)){
						return String.valueOf(bean.name);
					}
				}
			}
		}
		return " ";
	}

	private void setrobStatus(String robstatu) {

		// Cases 0, 2 and 3 disable the label, while cases 1 and 4 leave its enabled state
		// unchanged. Only 1 and 4 have an action in the click listener.
		switch (Integer.valueOf(robstatu)) {
			case 0:
				holder.tv_rob.setText("已抢光");
				holder.tv_rob.setEnabled(false);
				holder.tv_rob.setBackgroundResource(R.drawable.centerlist_rob_finish);
				break;
			case 1:
				holder.tv_rob.setText("抢约席位");
				holder.tv_rob.setBackgroundResource(R.drawable.centerlist_rob_allow);
				break;
			case 2:
				holder.tv_rob.setText("抢约席位");
				holder.tv_rob.setEnabled(false);
				holder.tv_rob.setBackgroundResource(R.drawable.centerlist_rob_finish);
				break;
			case 3:
				holder.tv_rob.setText("已使用");
				holder.tv_rob.setEnabled(false);
				holder.tv_rob.setBackgroundResource(R.drawable.centerlist_rob_finish);
				break;
			case 4:
				holder.tv_rob.setText("抢约成功");
				holder.tv_rob.setBackgroundResource(R.drawable.centerlist_rob_success);
				break;
			default:
				// Any status other than 0 to 4 hides the rob label.
				holder.tv_rob.setVisibility(View.GONE);
				break;

		}
	}

	/**
	 * Filled field by field in initConvertView. tv_score and ll_addr are looked up but not set in
	 * setValue.
	 */
	class ViewHolder {
		TextView tv_center_name;
		LinearLayout ll_rating;
		LinearLayout ll_addr;
		LinearLayout ll_counter;
		TextView tv_discode;
		TextView tv_busid;
		TextView tv_distance;
		TextView tv_monthTimes;
		TextView tv_dayTimes;
		TextView tv_rob;
		NetWorkImageView nwiv;
		RatingBar avg_rating_bar;
		TextView tv_score;
		LinearLayout ll_tuijian;
		RelativeLayout rl_image;
	}
	
	/**
	 * Called from the rob label in mode "2" with the bean of the tapped row.
	 */
	public interface OnRobClickListener {
		public void signIn(CenterBean position);// 立即报名

		public void cancelsignIn(CenterBean position);// 取消报名
	}

	/**
	 * Can be set or replaced at any time, because the click handler reads the field when the user
	 * taps.
	 */
	public void setOnRobClickListener(OnRobClickListener onRobClickListener) {
		this.onRobClickListener = onRobClickListener;
	}
}
