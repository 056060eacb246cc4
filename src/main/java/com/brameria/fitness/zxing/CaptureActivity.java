/*
 * Opens the camera while the screen is in front, shows its preview on the SurfaceView and tries to
 * read a QR code from every preview frame. The camera is opened and started in onResume, attached
 * to the surface when that is created, and released in onPause, so the field is null whenever the
 * screen is not resumed. A code whose query carries "code" opens SignInActivity with code and
 * timestamp and closes this screen; any other code is reported and scanning goes on.
 */
package com.brameria.fitness.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.brameria.fitness.R;
import com.brameria.fitness.framework.activity.BaseActivity;
import com.brameria.fitness.my.activity.SignInActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描场馆的签到二维码：二维码内容为"code=场馆码&timestamp=生成时间"，
 * 读到后打开签到页SignInActivity
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/**
	 * Null when opening failed or after onPause; surfaceCreated and onPause both check for that.
	 */
	private Camera camera;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	public void setContentLayout() {
		setContentView(R.layout.zxing);
		dealBack2(this, "扫一扫");
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open();
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (RuntimeException e) {
			showToast("无法打开相机");
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is cleared first so no more frames are delivered to this activity once
			// the camera is released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * 每一帧预览图(NV21，前面是亮度)中找二维码
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Only the first width × height bytes are read, which is the luminance plane of the NV21
		// frame. The window covers the whole frame and is not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// A frame without a readable code is ignored, and the next frame is tried.
			return;
		} finally {
			// reset runs on both paths so that nothing from this frame carries into the next
			// decode.
			reader.reset();
		}
		// The text is parsed as a query string: "code=A12&timestamp=1700" gives code "A12" and
		// timestamp "1700", and a missing timestamp is passed on as null.
		Uri uri = new Uri.Builder().encodedQuery(result.getText()).build();
		String code = uri.getQueryParameter("code");
		if (code == null) {
			showToast("不是签到二维码");
			return;
		}
		// Cleared before starting the sign-in screen so that later frames cannot start a second
		// one before finish takes effect.
		camera.setPreviewCallback(null);
		Intent intent = new Intent(this, SignInActivity.class);
		intent.putExtra("code", code);
		intent.putExtra("timestamp", uri.getQueryParameter("timestamp"));
		startActivity(intent);
		finish();
	}

	@Override
	public void onClickEvent(View v) {
	}

}
