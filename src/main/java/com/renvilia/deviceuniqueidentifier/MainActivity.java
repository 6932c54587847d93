/*
 * Builds a device identifier for Unity by concatenating five sources: telephony device id, a digit
 * string derived from Build field lengths, ANDROID_ID, the Wi-Fi MAC address and the Bluetooth
 * address. The concatenation is hashed with MD5 and returned as 32 uppercase hex characters. The
 * static method reads everything through UnityPlayer.currentActivity, so it needs a running Unity
 * activity. A source whose lookup throws stays "", while a lookup that returns null appends the
 * text "null", so either outcome still yields an identifier.
 */
package com.renvilia.deviceuniqueidentifier;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends UnityPlayerActivity{

	// 生成设备唯一标识
	public static String DeviceUniqueIdentifier() {
		TelephonyManager tm = null;
		String DEVICE_ID = "";
		String PSEUDO_ID = "";
		String ANDROID_ID = "";
		String MAC_ADDRESS = "";
		String BLTH_ADDRESS = "";

		tm = (TelephonyManager) UnityPlayer.currentActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Missing permission throws here; the exception is logged and DEVICE_ID stays "".
		if (tm != null) {
			try {
				DEVICE_ID = tm.getDeviceId();
			} catch (Exception ex) {
				Log.e("Unity", "READ_PHONE_STATE 权限获取失败");
			}
		}
		// PSEUDO_ID："35" + Build中各字段长度%10 的数字
		StringBuilder pseudoIdBuilder = new StringBuilder();
		// Thirteen Build fields each contribute the last digit of their length, so the result is
		// "35" plus 13 digits, 15 characters; a BOARD of length 12 adds "2".
		pseudoIdBuilder.append("35").append(Build.BOARD.length() % 10)
				.append(Build.BRAND.length() % 10)
				.append(Build.CPU_ABI.length() % 10)
				.append(Build.DEVICE.length() % 10)
				.append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10)
				.append(Build.ID.length() % 10).append(Build.MANUFACTURER.length() % 10)
				.append(Build.MODEL.length() % 10).append(Build.PRODUCT.length() % 10)
				.append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10)
				.append(Build.USER.length() % 10);
		PSEUDO_ID = pseudoIdBuilder.toString();

		ANDROID_ID = Settings.Secure.getString(
				UnityPlayer.currentActivity.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// 搜集MAC地址数据，需要ACCESS_WIFI_STATE权限
		try {
			// Any exception, including a permission failure, skips the rest of the block and
			// leaves MAC_ADDRESS as "".
			WifiManager wifi = (WifiManager) UnityPlayer.currentActivity.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wInfo = wifi.getConnectionInfo();
			MAC_ADDRESS = wInfo.getMacAddress();
		} catch (Exception e) {
			Log.e("Unity", "ACCESS_WIFI_STATE 权限获取失败");
		}

		// 需要权限
        try {
	        // Same pattern: any exception leaves BLTH_ADDRESS as "".
	        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	        BLTH_ADDRESS = adapter.getAddress();

        }
        catch (Exception ex)
        {
            Log.e("Unity", "BLUETOOTH 权限获取失败");
        }

		// 组装信息
		StringBuilder longIdBuilder = new StringBuilder();
		// The order of the parts is fixed; changing it, or any source, changes the resulting
		// identifier.
		longIdBuilder.append(DEVICE_ID).append(PSEUDO_ID).append(ANDROID_ID)
				.append(MAC_ADDRESS).append(BLTH_ADDRESS);
		String longId = longIdBuilder.toString();
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// 计算MD5摘要
		m.update(longId.getBytes(), 0, longId.length());
		// get md5 bytes
		byte p_md5Data[] = m.digest();
		// create a hex string
		String uniqueID = new String();
		for (int i = 0; i < p_md5Data.length; i++) {
			// Masking turns the signed byte into 0..255, e.g. byte -1 becomes 255 and is written
			// "ff".
			int b1 = 0xFF & p_md5Data[i];
			// if it is a single digit, make sure it have 0 in front (proper
			// padding)
			if (b1 <= 0xF) {
				// Values up to 15 get a leading zero so each byte is exactly two characters: 10
				// becomes "0a", and 16 bytes give 32 characters.
				uniqueID += "0";
			}
			// add number to string
			uniqueID += Integer.toHexString(b1);
		}
		// Only letters change case, so "0a" becomes "0A"; the length stays 32.
		return uniqueID.toUpperCase();
	}

	
}
