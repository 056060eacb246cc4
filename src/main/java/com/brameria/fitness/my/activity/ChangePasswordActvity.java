/*
 * Changes the signed-in user's password. A click on the change button runs checkInfo, which trims
 * the three fields into strOld, strNew and strAgain and stops at the first failing rule. Only when
 * every rule passes does changePassword send those same fields, with the stored user id, to the
 * server. On success the saved user is stored without its password and the screen closes.
 */
package com.brameria.fitness.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.HttpRequestAsyncTask;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.util.VerifyCheck;
import com.brameria.fitness.model.bean.UserBean;

/**
 * 
 * 修改密码
 *
 */
public class ChangePasswordActvity extends BaseActivity{
	
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static String imsi = "204046330839890";
	public static String p = "0";
	public static String keyword = "电话";
	public static String tranlateKeyword = "%E7%94%B5%E8%AF%9D";
	
	private BaseActivity context;
	
	private Button bt_change;  //更改
	private EditText et_old_password,et_new_password,et_new_password_again;  //旧密码，新密码，再次新密码
	
	private String strOld,strNew,strAgain;  //提交到服务器上的旧密码，新密码，再次新密码
	
	@Override
	public void setContentLayout() {
		context=this;
		setContentView(R.layout.activity_my_change_password); 
		dealBack2(context,"修改密码");
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		bt_change=(Button) findViewById(R.id.bt_change);
		et_old_password=(EditText) findViewById(R.id.et_old_password);
		et_new_password=(EditText) findViewById(R.id.et_new_password);
		et_new_password_again=(EditText) findViewById(R.id.et_new_password_again);
		
		// The activity itself is the click listener, so the click reaches onClickEvent, which acts
		// on the change button only.
		bt_change.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void onClickEvent(View v) {
        switch (v.getId()) {
		case R.id.bt_change:
			if (checkInfo()) {
				changePassword();
			}
			break;
		}
	}
	
	/** 检查输入的密码是否合法 */
	private boolean checkInfo()
	{
		strOld=et_old_password.getText().toString().trim();
		strNew=et_new_password.getText().toString().trim();
		strAgain=et_new_password_again.getText().toString().trim();
		
		// The old password is checked for emptiness first, so an empty field gets its own message
		// instead of the format error.
		if (TextUtils.isEmpty(strOld)) {
			showToast("原密码不能为空");
			return false;
		}
		if (! VerifyCheck.isPasswordVerify(strOld)){
			showToast(R.string.pwd_format_error);
			et_old_password.setText("");
			return false;
		}
		// The new password is format-checked before the repeat is compared, so a badly formed new
		// password clears only its own field.
		if (! VerifyCheck.isPasswordVerify(strNew)){
			showToast(R.string.pwd_format_error);
			et_new_password.setText("");
			return false;
		}
		
		// The comparison uses the trimmed strings, so "abc123 " and "abc123" count as a match.
		if (!strNew.equals(strAgain)) {
			showToast("两次输入的密码不一致");
			et_new_password_again.setText("");
			return false;
		}
		
		return true;
	}
	
	
	/** 更改密码 */
	private void changePassword()
	{
		showProgressDialog();
		// The request must send the same trimmed values that passed checkInfo, which are why they
		// are kept in fields.
		String userId=SoftApplication.softApplication.getUserInfo().id;
		Request request=RequestMaker.getInstance().getUpdatePwdRequest(userId, strOld, strNew);
		
		getNetWorkData(request, new HttpRequestAsyncTask.OnCompleteListener<SubBaseResponse>() {
			@Override
			public void onComplete(SubBaseResponse result, String resultString) {
				// The dialog is dismissed before branching, so it closes on success, server error
				// and a null result alike.
				dismissProgressDialog();
				if (result!=null) {
					if (result.errorCode==0) {  //更改密码成功
						showToast("密码修改成功!");
						UserBean user=softApplication.getUserInfo();
						// A single space replaces the password before saving, so the password is
						// not kept locally after the change.
						user.password=" ";
						softApplication.saveUserInfo(user);  //本地不存密码
						finish();
					}else {
						showToast(result.msg);
					}
				}else {
					showToast("网络错误,请重试!");
				}
			}
		});
	}
}
