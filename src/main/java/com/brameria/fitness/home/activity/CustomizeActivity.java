/*
 * Collects body measurements, a date and optional photos for a customized fitness plan, then
 * submits them. dealLogicBeforeInitView reads the coach id and the date-mode flag from the intent.
 * initView binds the views through ContentClass and registers focus listeners that validate a
 * field when it loses focus and reset its color when it gains focus. Photos arrive from a picker
 * activity or the camera through turnToChoosePhoto and onActivityResult, collect in
 * allSelectedPhotos and appear in the grid adapter. Pressing tv_customize runs the field checks,
 * sends the plan request and, once the reply is handled, starts one multipart upload per photo and
 * closes the screen.
 */
package com.brameria.fitness.home.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.LogUtil;
import com.brameria.fitness.framework.util.MyUtil;
import com.brameria.fitness.home.adapter.AddPhotoGridAdapter;
import com.brameria.fitness.home.view.GridViewInScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 定制计划
 */
public class CustomizeActivity extends BaseActivity implements
		View.OnFocusChangeListener {

	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";// 电话翻译成转码的样子
	/**
	 * Album and camera request codes are 0 and 1, the same as the item indexes of the photo
	 * dialog, so its switch uses them directly as cases; renumbering them would break which dialog
	 * item starts which action.
	 */
	private static final int CAMERA_REQUEST_CODE = 1;
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int CROP_REQUEST_CODE = 2;
	/**
	 * Suffix for camera captures; turnToChoosePhoto prefixes it with the current milliseconds,
	 * e.g. "<millis>_planim.jpg", so each capture writes a new file instead of overwriting the
	 * previous one.
	 */
	protected static final String IMAGE_FILE_NAME = "planim.jpg";

	private static final char[] hexDigits = "0123456789abcdef".toCharArray();

	/**
	 * Intent key whose value becomes coachId and is sent with the plan request.
	 */
	public static final String EXTRAKEY = "coachId";

	String coachId = null;
	/**
	 * Accumulates paths from every album pick and camera capture for the life of the screen; the
	 * picker's paths are appended without removing duplicates, and this same list is handed to the
	 * grid adapter.
	 */
	List<String> allSelectedPhotos = new ArrayList<String>();
	/**
	 * Set just before the camera is launched and cleared once the capture is added; it stays null
	 * when external storage is not mounted, which makes onActivityResult ignore the camera result.
	 */
	String cameraPhotoPath = null;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.customizing_plan);
		dealBack2(this, "定制计划");

	}

	@Override
	public void dealLogicBeforeInitView() {
		coachId = getIntent().getStringExtra(EXTRAKEY);
		// A value of 1 puts the date field into general-date mode: its label reads "(必填)日期" and
		// the picker accepts future dates; any other value means birthday mode.
		flag = getIntent().getIntExtra("dingzhijihua", 0);
	}

	@Override
	public void initView() {
		myInflater = getLayoutInflater();
		contentClass = new ContentClass();
		// Must run before the listener wiring below, because the view fields stay null until
		// ViewUtils fills them inside inject.
		contentClass.inject(this);
		contentClass.birthday.setOnFocusChangeListener(this);
		contentClass.et_height.setOnFocusChangeListener(this);
		contentClass.et_now_weight.setOnFocusChangeListener(this);
		contentClass.et_target_weight.setOnFocusChangeListener(this);
		contentClass.et_fatPercentage.setOnFocusChangeListener(this);
		contentClass.et_staHeartrate.setOnFocusChangeListener(this);
	}

	// *****此乃通过对话框方式******////
	protected void turnToChoosePhoto() {
		String[] items = new String[] { "相册", "拍照" };
		new AlertDialog.Builder(this)
				.setTitle("设置头像")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index of the tapped item, compared against the request
						// codes because index 0 is the album and index 1 is the camera.
						switch (which) {
						case IMAGE_REQUEST_CODE:
							Intent intent = new Intent(
									CustomizeActivity.this,
									MultipleChoosePhotoActivity.class);
							startActivityForResult(intent, IMAGE_REQUEST_CODE);
							break;
						case CAMERA_REQUEST_CODE:
							
							LogUtil.log("........................................");
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可用，存储照片文件
							cameraPhotoPath = null;
							if (hasSdcard()) {
								cameraPhotoPath = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/" + System.currentTimeMillis()
										+ "_" + IMAGE_FILE_NAME;
								String uri = Uri.fromFile(
										new File(cameraPhotoPath)).toString();
								LogUtil.log("................."+uri);
								// With EXTRA_OUTPUT the camera writes the full image to this file
								// and the returned Intent may be null, which is why the camera
								// branch of onActivityResult relies on the path and the file's
								// existence instead of data.
								intentFromCapture.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(cameraPhotoPath)));
								
							}
							
							startActivityForResult(intentFromCapture,
									CAMERA_REQUEST_CODE);
							break;
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.log("---------------------->照相机为什么这儿data为空");
		// The album branch does not look at resultCode; it appends only when the picker returned
		// an Intent carrying the "seletedPhotos" list.
		if (requestCode == IMAGE_REQUEST_CODE) {
			if (data != null) {
				List<String> selectedPhotos = data
						.getStringArrayListExtra("seletedPhotos");
				LogUtil.log("--------------------->相册");
				if (allSelectedPhotos != null && selectedPhotos != null) {
					allSelectedPhotos.addAll(selectedPhotos);
					contentClass.addPhotoGridAdapter.setData(allSelectedPhotos);
					contentClass.addPhotoGridAdapter.notifyDataSetChanged();
				}
			}
		}
		// The camera result is used only when it is RESULT_OK, a path was prepared and the camera
		// actually wrote the file, so a cancelled capture adds nothing.
		if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK
				&& cameraPhotoPath != null
				&& new File(cameraPhotoPath).exists()) {
			LogUtil.log("--------------------->照相机");
			allSelectedPhotos.add(cameraPhotoPath);
			// Cleared so a later camera result cannot add the same path a second time.
			cameraPhotoPath = null;
			contentClass.addPhotoGridAdapter.setData(allSelectedPhotos);
			contentClass.addPhotoGridAdapter.notifyDataSetChanged();

		}
	}

	/**
	 * Writes the bitmap as PNG to the fixed file plan_temp.png in external storage, replacing it
	 * on every call, and returns that path; the quality value 100 has no effect for the lossless
	 * PNG format.
	 */
	public String saveMyBitmap(Bitmap mBitmap) {
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/plan_temp.png";
		File f = new File(path);
		try {
			f.createNewFile();
		} catch (IOException e) {
			showToast("在保存图片时出错：" + e.toString());
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return path;
	}

	class ContentClass {
		@ViewInject(R.id.birthday)
		TextView birthday;
		@ViewInject(R.id.et_height)
		EditText et_height;
		@ViewInject(R.id.et_now_weight)
		EditText et_now_weight;
		@ViewInject(R.id.et_target_weight)
		EditText et_target_weight;
		@ViewInject(R.id.et_fatPercentage)
		EditText et_fatPercentage;
		@ViewInject(R.id.et_physiIndex)
		EditText et_physiIndex;
		@ViewInject(R.id.et_staHeartrate)
		EditText et_staHeartrate;
		@ViewInject(R.id.et_shoulderWai)
		EditText et_shoulderWai;
		@ViewInject(R.id.et_bust)
		EditText et_bust;
		@ViewInject(R.id.et_waistline)
		EditText et_waistline;
		@ViewInject(R.id.et_hipline)
		EditText et_hipline;
		@ViewInject(R.id.et_thigh)
		EditText et_thigh;
		@ViewInject(R.id.tv_customize)
		TextView tv_customize;

		AddPhotoGridAdapter addPhotoGridAdapter;
		@ViewInject(R.id.gridview)
		GridViewInScrollView gridview;
		View footerView;

		public ContentClass() {

		}

		public void inject(CustomizeActivity page) {
			// Injects into the outer contentClass field; initView assigns that field before
			// calling inject, so it is this same object.
			ViewUtils.inject(contentClass, CustomizeActivity.this);
			// The activity is the click listener, and onClickEvent switches on the view id to open
			// the date picker or submit.
			birthday.setOnClickListener(page);
			if (flag == 1) {
				birthday.setText("(必填)日期");
			} else {				
				birthday.setText("(必填)生日");
			}
			tv_customize.setOnClickListener(page);
			footerView = getLayoutInflater().inflate(
					R.layout.customizing_plan_grid_item_add, null);
			// The footer tile is the "add photo" button; tapping it opens the album/camera dialog.
			footerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					turnToChoosePhoto();
				}
			});
			addPhotoGridAdapter = new AddPhotoGridAdapter(page);
			addPhotoGridAdapter.setFooterView(footerView);
			addPhotoGridAdapter.setData(null);
			gridview.setAdapter(addPhotoGridAdapter);
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The item at getData().size() - 1 is skipped; any other position removes the
					// photo at that index from allSelectedPhotos and refreshes the grid, guarded
					// by the bounds check below.
					if (position != addPhotoGridAdapter.getData().size() - 1)// 不是最后一个
					{
						if (MyUtil.isNotNullOrEmpty(allSelectedPhotos)
								&& position < allSelectedPhotos.size()) {
							allSelectedPhotos.remove(position);
							addPhotoGridAdapter.setData(allSelectedPhotos);
							addPhotoGridAdapter.notifyDataSetChanged();
						}
					}
				}
			});
		}
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_customize:
			turnToCustomize();
			break;
		case R.id.birthday:
			showDatePickerDialog();
			break;
		}
	}

	/**
	 * Written by the date dialog: false after a date later than today is picked, true after a
	 * valid one; checkInfo reads it.
	 */
	private boolean isBirthdayCheckOk = true;

	/**
	 * Reads every field as trimmed text; the && chain stops at the first failing check, so only
	 * that field is colored and toasted. physiIndex and the girth fields are sent without any
	 * check.
	 */
	private void turnToCustomize() {
		String birthday = contentClass.birthday.getText().toString().trim();
		String height = contentClass.et_height.getText().toString().trim();
		String currWeight = contentClass.et_now_weight.getText().toString()
				.trim();
		String targWeight = contentClass.et_target_weight.getText().toString()
				.trim();
		String fatPercentage = contentClass.et_fatPercentage.getText()
				.toString().trim();
		String physiIndex = contentClass.et_physiIndex.getText().toString()
				.trim();
		String staHeartrate = contentClass.et_staHeartrate.getText().toString()
				.trim();
		String shoulderWai = contentClass.et_shoulderWai.getText().toString()
				.trim();
		String bust = contentClass.et_bust.getText().toString().trim();
		String waistline = contentClass.et_waistline.getText().toString()
				.trim();
		String hipline = contentClass.et_hipline.getText().toString().trim();
		String thigh = contentClass.et_thigh.getText().toString().trim();

		String userId = softApplication.getUserInfo().id;

		if (checkBirInfo() && checkHeightInfo() && checkWeightInfo()
				&& checkTargetWeightInfo() && checkStaHeartrate()
				&& checkFatPercentage()) {
			showProgressDialog();
			Request request = RequestMaker.getInstance()
					.getAddCustomizePlanRequest(birthday, height, currWeight,
							targWeight, fatPercentage, physiIndex,
							staHeartrate, shoulderWai, bust, waistline,
							hipline, thigh, userId, coachId);

			// The reply goes through filterData, and the UseDataInterface callback runs only when
			// filterData calls it with the result.
			getNetWorkData(request,
					new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {

						@Override
						public void onComplete(final SubBaseResponse result,
								String resultString) {
							filterData(new UseDataInterface() {

								@Override
								public void useData() {
									// The toast, the photo uploads and finish() run inside
									// filterData's callback, so the screen closes only after the
									// server reply has been handled.
									showToast(result.msg);
									// Each photo gets its own upload request, and finish() follows
									// immediately, without waiting for the uploads to complete.
									for (String photo : allSelectedPhotos) {
										UploadImage(photo);
									}
									finish();
								}
							}, result);
						}
					});
		}
	}

	/**
	 * Combined check in the same order as the individual check methods, returning false at the
	 * first failure. Limits are inclusive: "300" passes for height and the weights, "300.5" fails;
	 * fat percentage may be at most 100 and heart rate at most 200, and both may be left empty.
	 */
	private boolean checkInfo(String birthday, String height,
			String currWeight, String targWeight, String fatPercentage,
			String physiIndex, String staHeartrate, String shoulderWai,
			String bust, String waistline, String hipline, String thigh) {
		// The placeholder text still containing "必填" means no date has been picked yet.
		if (birthday.contains("必填")) {
			showToast("请选择日期");
			return false;

		} else if (isBirthdayCheckOk == false) {
			showToast("生日不能超过当天！");
			return false;
		}

		if (TextUtils.isEmpty(height)) {
			showToast("请输入身高");
			return false;
		} else {
			if (Float.valueOf(height) > 300) {
				showToast("身高不能超过3米！");
				return false;
			}
		}
		if (TextUtils.isEmpty(currWeight)) {
			showToast("请输入体重");
			return false;
		} else {
			if (Float.valueOf(currWeight) > 300) {
				showToast("体重不能超过300kg！");
				return false;
			}
		}
		if (TextUtils.isEmpty(targWeight)) {
			showToast("请输入目标体重");
			return false;

		} else {
			if (Float.valueOf(targWeight) > 300) {
				showToast("目标体重不能超过300kg！");
				return false;
			}
		}
		if (!TextUtils.isEmpty(fatPercentage))
			if (Integer.valueOf(fatPercentage) > 100) {
				showToast("脂肪百分比不能超过100！");
				return false;

			}
		if (!TextUtils.isEmpty(staHeartrate))
			if (Float.valueOf(staHeartrate) > 200) {
				showToast("静态心率不能超过200！");
				return false;

			}
		return true;
	}

	/**
	 * Builds a multipart body with the user id, a fixed description and the file at path s, then
	 * posts it to the upload host.
	 */
	private void UploadImage(String s) {
		// 上传地址可由系统属性fitness.upload.url设置
		String uploadHost = System.getProperty("fitness.upload.url", "http://www.fitness.example/app/fileUpLoads.do");
		RequestParams params = new RequestParams(); // 创建参数对象
		params.addBodyParameter("userId", softApplication.getUserInfo().id);
		params.addBodyParameter("fileDesc", "这是图片");
		params.addBodyParameter("files", new File(s));
		uploadMethod(params, uploadHost);

	}

	public void uploadMethod(RequestParams params, String uploadHost) {
		// The HttpUtils constructor argument is the connection timeout in milliseconds.
		HttpUtils http = new HttpUtils(5000); // 超时时间
		// send请求
		http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
				new RequestCallBack<String>() { // 回调对象
						@Override
						public void onStart() {
							// Each upload shows the progress dialog when it starts and dismisses
							// it on success or failure, with a toast either way.
							showProgressDialog();
						}

						@Override
						public void onLoading(long total, long current,
								boolean isUploading) {
						}

						@Override
						public void onSuccess(
								ResponseInfo<String> responseInfo) {
							showToast("上传成功！");
							dismissProgressDialog();
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							showToast("上传失败！");
							dismissProgressDialog();
						}
					});
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Every listed field follows the same pattern: losing focus runs its check, which may turn
		// the text red, and gaining focus restores black so the user edits in the normal color.
		switch (v.getId()) {
		case R.id.birthday:
			if (!hasFocus) {// 失去焦点时验证
				checkBirInfo();
			} else {// 获得焦点时，颜色恢复默认
				setBirDefaultColor();
			}
			break;
		case R.id.et_height:
			if (!hasFocus) {// 失去焦点时验证
				checkHeightInfo();
			} else {// 获得焦点时，颜色恢复默认
				setHeightDefaultColor();
			}
			break;
		case R.id.et_now_weight:
			if (!hasFocus) {// 失去焦点时验证
				checkWeightInfo();
			} else {// 获得焦点时，颜色恢复默认
				setWeightDefaultColor();
			}
			break;
		case R.id.et_target_weight:
			if (!hasFocus) {// 失去焦点时验证
				checkTargetWeightInfo();
			} else {// 获得焦点时，颜色恢复默认
				setTarWeightDefaultColor();
			}
			break;
		case R.id.et_fatPercentage:
			if (!hasFocus) {// 失去焦点时验证
				checkFatPercentage();
			} else {// 获得焦点时，颜色恢复默认
				setFatDefaultColor();
			}
			break;
		case R.id.et_staHeartrate:
			if (!hasFocus) {// 失去焦点时验证
				checkStaHeartrate();
			} else {// 获得焦点时，颜色恢复默认
				setStaHeartrateDefaultColor();
			}
			break;
		}
	}

	/**
	 * 检查生日日期
	 * 
	 * @return 结果
	 */
	private boolean checkBirInfo() {
		// Only the placeholder text counts as a missing date; whether a picked date lies in the
		// future is tracked separately in isBirthdayCheckOk.
		boolean isOk = true;
		String str = contentClass.birthday.getText().toString().trim();
		if (str.contains("必填")) {
			// 改变字体颜色
			contentClass.birthday.setTextColor(getResources().getColor(
					R.color.red));
			showToast("生日或日期不能为空！");
			return (isOk = false);
		}
		return isOk;
	}

	/**
	 * Optional field: empty passes; a value above 200 turns red and fails, so "200" passes and
	 * "201" fails.
	 */
	private boolean checkStaHeartrate() {
		boolean isOk = true;
		String staHeartrate = contentClass.et_staHeartrate.getText().toString()
				.trim();
		if (!TextUtils.isEmpty(staHeartrate))
			if (Float.valueOf(staHeartrate) > 200) {
				contentClass.et_staHeartrate.setTextColor(getResources()
						.getColor(R.color.red));
				showToast("静态心率不能超过200！");
				return (isOk = false);

			}
		return isOk;
	}

	/**
	 * Optional field parsed as an integer: empty passes, above 100 turns red and fails.
	 */
	private boolean checkFatPercentage() {
		boolean isOk = true;
		String fatPercentage = contentClass.et_fatPercentage.getText()
				.toString().trim();
		if (!TextUtils.isEmpty(fatPercentage))
			if (Integer.valueOf(fatPercentage) > 100) {
				contentClass.et_fatPercentage.setTextColor(getResources()
						.getColor(R.color.red));
				showToast("脂肪百分比不能超过100！");
				return (isOk = false);

			}
		return isOk;
	}

	/**
	 * Required field: empty fails with a toast but no color change; above 300 turns red and fails.
	 */
	private boolean checkTargetWeightInfo() {
		boolean isOk = true;
		String targWeight = contentClass.et_target_weight.getText().toString()
				.trim();
		if (TextUtils.isEmpty(targWeight)) {
			showToast("请输入目标体重");
			return (isOk = false);

		} else {
			if (Float.valueOf(targWeight) > 300) {
				contentClass.et_target_weight.setTextColor(getResources()
						.getColor(R.color.red));
				showToast("目标体重不能超过300kg！");
				return (isOk = false);
			}
		}
		return isOk;
	}

	/**
	 * Same rule as target weight: required, at most 300; "300" passes, "300.1" turns red and
	 * fails.
	 */
	private boolean checkWeightInfo() {
		boolean isOk = true;
		String currWeight = contentClass.et_now_weight.getText().toString()
				.trim();
		if (TextUtils.isEmpty(currWeight)) {
			showToast("请输入体重");
			return (isOk = false);
		} else {
			if (Float.valueOf(currWeight) > 300) {
				contentClass.et_now_weight.setTextColor(getResources().getColor(
						R.color.red));
				showToast("体重不能超过300kg！");
				return (isOk = false);
			}
		}
		return isOk;
	}

	/**
	 * Required height at most 300; the empty case only toasts, while a value over the limit also
	 * turns the text red.
	 */
	private boolean checkHeightInfo() {
		boolean isOk = true;
		String height = contentClass.et_height.getText().toString().trim();
		if (TextUtils.isEmpty(height)) {
			showToast("身高不能为空！");
			return (isOk = false);
		} else {
			if (Float.valueOf(height) > 300) {
				contentClass.et_height.setTextColor(getResources().getColor(
						R.color.red));
				showToast("身高不能超过3米！");
				return (isOk = false);

			}
		}
		return isOk;
	}

	/**
	 * This and the other set...DefaultColor methods are called on focus gain to undo the red left
	 * by a failed check.
	 */
	private void setHeightDefaultColor() {
		contentClass.et_height.setTextColor(getResources().getColor(
				R.color.black));
	}

	private void setWeightDefaultColor() {
		contentClass.et_now_weight.setTextColor(getResources().getColor(
				R.color.black));
	}

	private void setTarWeightDefaultColor() {
		contentClass.et_target_weight.setTextColor(getResources().getColor(
				R.color.black));
	}

	private void setFatDefaultColor() {
		contentClass.et_fatPercentage.setTextColor(getResources().getColor(
				R.color.black));
	}

	private void setStaHeartrateDefaultColor() {
		contentClass.et_staHeartrate.setTextColor(getResources().getColor(
				R.color.black));
	}

	private void setBirDefaultColor() {
		contentClass.birthday.setTextColor(getResources().getColor(
				R.color.black));
	}

	/**
	 * Zero until the first date is picked; afterwards they reopen the picker at the last chosen
	 * date.
	 */
	int cYear, cMonth, cDay;// 记录当前选择的日期
	ContentClass contentClass;
	private int flag;
	LayoutInflater myInflater;

	/**
	 * In birthday mode (flag != 1) a date after today is rejected by comparing year, then month,
	 * then day, and returning early with a toast, so the stored date and the text stay unchanged.
	 * For example, picking next month in the current year fails at the month comparison.
	 */
	private void showDatePickerDialog() {
		Calendar mCalendar = Calendar.getInstance();
		final int mYear = mCalendar.get(Calendar.YEAR);// 获取当前年份
		final int mMonth = mCalendar.get(Calendar.MONTH);// 获取当前月份
		final int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码

		// Calendar and DatePicker months are zero-based, so month 0 is January in the default
		// start date.
		if (cYear == 0)// 如果还没有设置过，默认显示2000-01-01
			cYear = 2000;
		if (cMonth == 0)
			cMonth = 0;
		if (cDay == 0)
			cDay = 1;

		DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

			/**
			 * params：view : 该事件关联的组件 params：myYear : 当前选择的年 params：myMonth : 当前选择的月
			 * params：myDay : 当前选择的日
			 */
			@Override
			public void onDateSet(DatePicker view, int myYear, int myMonth,
					int myDay) {
				if (flag != 1) {
					if (myYear > mYear) {
						showToast("日期格式不对...");
						return;
					} else if (myYear == mYear) {
						if (myMonth > mMonth) {
							showToast("日期格式不对...");
							return;
						} else if (myMonth == mMonth) {
							if (myDay > mDay) {
								showToast("日期格式不对...");
								return;
							}
						}
					}
				}
				cYear = myYear;// 记住选择的年份
				cMonth = myMonth;// 记住选择的月份
				cDay = myDay;// 记住选择的日期
				// The month is shifted by one for display and "00" pads to two digits: year 2000,
				// month 0, day 5 shows as "2000-01-05".
				DecimalFormat df = new DecimalFormat("00");
				contentClass.birthday.setText(myYear + "-" + df.format(myMonth + 1) + "-" +df.format(myDay));
				// A second future-date check, based on the GMT+8 clock instead of the device's
				// default Calendar zone; its result sets the text color (gray or red) and
				// isBirthdayCheckOk.
				boolean isOk = checkBirthdayInfo(myYear, myMonth, myDay);
				if (isOk) {
					isBirthdayCheckOk = true;
					contentClass.birthday.setTextColor(getResources().getColor(
							R.color.gray));
				} else {
					contentClass.birthday.setTextColor(getResources().getColor(
							R.color.red));
					isBirthdayCheckOk = false;
					showToast("日期选择不能超过当天");
				}

			}
		};
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				onDateSetListener, cYear, cMonth, cDay);
		datePickerDialog.show();

	}

	/**
	 * Returns true when the given date is on or before today in GMT+8, comparing year first, then
	 * month (zero-based, like DatePicker), then day. Within the current month, today's day gives
	 * true and tomorrow's gives false; any later year gives false.
	 */
	private boolean checkBirthdayInfo(int myYear, int myMonth, int myDay) {
		boolean flag = false;
		Time t = new Time("GMT+8"); // 指定时区
		t.setToNow(); // 取得系统时间。
		int year = t.year;
		int month = t.month;
		int day = t.monthDay;
		LogUtil.log(year + "::" + month + "::" + day);
		if (myYear <= year) {
			if (myYear < year) {
				flag = true;
			} else {
				if (myMonth <= month) {
					if (myMonth < month) {
						flag = true;
					} else {
						if (myDay <= day) {
							flag = true;
						} else {
							flag = false;
						}
					}
				} else {
					flag = false;
				}
			}
		} else {
			flag = false;
		}
		return flag;

	}

}
