package com.valredex.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.valredex.activity.R;
import com.valredex.activity.SameCityApp;
import com.valredex.activity.UserLocation;
import com.valredex.activity.async.SetDistrictTask;
import com.valredex.fox.json.convert.BaiduConvertor;
import com.valredex.fox.model.CircleDistrict;
import com.valredex.fox.model.fxLocation;
import com.valredex.fox.model.manager.DistrictManager;
import com.valredex.map.overlay.DrawGateOverlay;

import java.lang.reflect.Field;

/**
 * Sets a new circle district: a tap picks the centre, the dialog takes the name and radius, and
 * the district goes to the server; ends with result 1 and the name in "set_name".
 */
public class MyMap extends MapActivity {
	private static final int DEFAULT_RADIUS = 500;

	/**
	 * Whether the map has already been centred on the terminal; ShowGate resets it.
	 */
	public static boolean zoomflag = false;
	/**
	 * Whether a centre has been picked; ShowGate resets it.
	 */
	public static boolean rail_flag = false;
	public AlertDialog circleDialog;

	private MapView mapView;
	private DrawGateOverlay gateOverlay;
	private GeoPoint centre;
	private EditText et_name, et_radius;
	private CircleDistrict district;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymap);
		SameCityApp app = (SameCityApp) this.getApplication();
		app.startMapManager();
		super.initMapActivity(app.mBMapMan);
		mapView = (MapView) findViewById(R.id.bmapView2);
		mapView.setBuiltInZoomControls(true);
		GeoPoint terminal = UserLocation.getTerminalPoint();
		if (!zoomflag && terminal != null) {
			mapView.getController().setCenter(terminal);
			mapView.getController().setZoom(15);
			zoomflag = true;
		}
		mapView.getOverlays().add(new CentreOverlay());
	}

	class CentreOverlay extends Overlay {
		@Override
		public boolean onTap(GeoPoint p, MapView mapView) {
			rail_flag = true;
			centre = p;
			if (gateOverlay != null) {
				mapView.getOverlays().remove(gateOverlay);
			}
			gateOverlay = new DrawGateOverlay(p, DEFAULT_RADIUS);
			mapView.getOverlays().add(gateOverlay);
			mapView.invalidate();
			showCircleDialog();
			return true;
		}
	}

	private void showCircleDialog() {
		if (circleDialog == null) {
			View view = getLayoutInflater().inflate(R.layout.circledialog, null);
			et_name = (EditText) view.findViewById(R.id.circle_name);
			et_radius = (EditText) view.findViewById(R.id.circle_radius);
			et_radius.setText(String.valueOf(DEFAULT_RADIUS));
			circleDialog = new AlertDialog.Builder(this).setTitle("设置范围").setView(view)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Stays open until SetDistrictTask is done with it.
							setAlertDialogDismiss(dialog, false);
							setDistrict();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							setAlertDialogDismiss(dialog, true);
							rail_flag = false;
							mapView.getOverlays().remove(gateOverlay);
							gateOverlay = null;
							mapView.invalidate();
						}
					}).create();
		}
		circleDialog.show();
	}

	private void setDistrict() {
		String name = et_name.getText().toString().trim();
		int radius = 0;
		try {
			radius = Integer.parseInt(et_radius.getText().toString().trim());
		} catch (NumberFormatException e) {
		}
		if (name.length() == 0 || radius <= 0) {
			Toast.makeText(this, "请输入名称和半径", Toast.LENGTH_SHORT).show();
			return;
		}
		fxLocation loc = BaiduConvertor.convert(new fxLocation((float) (centre.getLatitudeE6() / 1E6),
				(float) (centre.getLongitudeE6() / 1E6)), true);
		CircleDistrict cd = new CircleDistrict();
		cd.setName(name);
		cd.setLati(loc.lati);
		cd.setLongi(loc.lont);
		cd.setRadius(radius);
		try {
			DistrictManager.single.validate(cd);
		} catch (RuntimeException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		district = cd;
		new SetDistrictTask(this, cd).execute();
	}

	/**
	 * Sets whether the dialog may close: with false its buttons' automatic dismiss does nothing, as
	 * Dialog skips dismissing when it thinks it is not showing.
	 */
	public static void setAlertDialogDismiss(DialogInterface dialog, boolean dismiss) {
		try {
			Field field = Dialog.class.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, dismiss);
		} catch (Exception e) {
		}
	}

	public void setFinish() {
		if (circleDialog != null) {
			circleDialog.dismiss();
		}
		Intent it = new Intent();
		it.putExtra("set_name", district.getName());
		setResult(1, it);
		finish();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onPause() {
		SameCityApp ap = (SameCityApp) this.getApplication();
		ap.mBMapMan.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		SameCityApp ap = (SameCityApp) this.getApplication();
		ap.mBMapMan.start();
		super.onResume();
	}
}
