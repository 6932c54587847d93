/*
 * Static bridge between Unity scripts and the XM SDK: Unity calls these methods directly, and
 * results come back asynchronously through CallUnity, which sends a message to the "AndroidProxy"
 * GameObject. All SDK calls use the shared context set by CustomActivity.onCreate, so that
 * activity must be created first. Login registers one long-lived callback on first use, while
 * share, exit, pay and extra actions pass a fresh callback each call. Role data for RoleInfoUpload
 * and PayRMB is built by the same GetRoleInfo helper.
 */
package com.calrito.mylibrary2;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.xingma.sdk.XmSdk;
import com.xingma.sdk.bean.PayInfo;
import com.xingma.sdk.bean.RoleInfo;
import com.xingma.sdk.bean.User;
import com.xingma.sdk.callback.ExitCallBack;
import com.xingma.sdk.callback.ExtraActionCallback;
import com.xingma.sdk.callback.PayCallBack;
import com.xingma.sdk.callback.UserCallBack;
import com.xm.other.XmTapShare;

import java.util.HashMap;
import java.util.Map;

public class UnityProxy {

    /**
     * Set by CustomActivity.onCreate; stays null until then.
     */
    public static Activity context;

    /**
     * Created and registered with the SDK on the first LC_Login call and reused afterwards, so the
     * SDK holds one login listener.
     */
    private static UserCallBack userLoginCallBack;

    // 是否已经初始化成功
    public static boolean IsInitedSecced = false;

    // Unity回调
    public static void CallUnity(String functionName, String... paramsArray) {
        // Each parameter is followed by "|", including the last: ("1","abc") becomes "1|abc|", and
        // no parameters give "".
        String params = "";
        for (String arrayItem : paramsArray) {
            params += arrayItem + "|";
        }
        // Unity receives the joined string as a single argument and has to split it on "|" itself.
        UnityPlayer.UnitySendMessage("AndroidProxy", functionName, params);
    }

    public static void CallShare() {
        // Unity learns the outcome from "1" or "0" only; the error message is dropped.
        XmTapShare.getInstance().share(context, new XmTapShare.OnXmShareListener() {
            @Override
            public void onSuccess() {
                CallUnity("LC_CallShareRet", "1");
            }

            @Override
            public void onError(String msg) {
                CallUnity("LC_CallShareRet", "0");
            }
        });
    }


    // 是否初始化成功
    public static boolean LC_IsInitOK() {
        return IsInitedSecced;
    }


    // 登录按钮事件
    public static void LC_Login() {
        // The null check means setLoginCallBack runs once; later calls go straight to login.
        if (userLoginCallBack == null) {
            userLoginCallBack = new UserCallBack() {
                @Override
                public void onLoginSuccess(User user) {

                    String userId = user.getUser_id(); // 用户ID
                    String sign = user.getSign();    // 签名
                    String timestamp = user.getTimestamp(); // 时间戳
                    String sdkFlag = user.getSdk_flag();// sdk标识


                    Log.i("1111111111", "登录成功 ");
                    // Unity receives "1|userId|sign|timestamp|sdkFlag|" and must read the fields
                    // in this order.
                    CallUnity("LC_LoginCallback", "1", userId, sign, timestamp, sdkFlag);
                }

                @Override
                public void onLogout() {
                    // Passing "" still yields the message "|" because of CallUnity's trailing
                    // separator.
                    CallUnity("LC_LoginOutCallback", "");
                }

                @Override
                public void onLoginFailed(String msg) {
                    Log.i("1111111111", "登录失败 " + msg);
                    // A failure sends "0|msg|", so Unity tells success from failure by the first
                    // field.
                    CallUnity("LC_LoginCallback", "0", msg);
                }
            };


            XmSdk.getInstance().setLoginCallBack(userLoginCallBack);
        }


        XmSdk.getInstance().login(context);
    }

    // 退出逻辑-退出游戏到此
    public static void LC_QuitGame0() {
        // The two exit outcomes go to two different Unity methods; in the game-exit case the game
        // has to close itself, as the callback's own comment says.
        XmSdk.getInstance().exit(context, new ExitCallBack() {
            @Override
            public void onGameExit() {
                // 游戏自己的退出界面(游戏提供的退出界面)，游戏需要在此回调中退出游戏
                CallUnity("LC_QuiatGame1", "");
            }

            @Override
            public void onSdkExit() {
                // 官方的退出界面，无需操作
                CallUnity("LC_QuiatGame2", "");
            }
        });
    }

    //注销按钮
    public static void LC_LoginOut() {
        XmSdk.getInstance().logout(context);
    }


    // 获取平台更多游戏的数据
    public static void LC_GetPlatformInfo() {
        Map<String, Object> dataMap = new HashMap<String, Object>();

        try {
            // The request carries an empty map; any Throwable thrown by the call is only printed,
            // so Unity receives no message if it fails synchronously.
            XmSdk.getInstance().extraAction(context, 98, dataMap, new ExtraActionCallback() {
                @Override
                public void onSuccess(int code, String data) {
                    CallUnity("LC_GetPlatformInfoCallback", data);
                }

                @Override
                public void onError(int code, String msg) {
                    // Errors use the same Unity method as success, marked by the "error:" prefix
                    // on the data.
                    CallUnity("LC_GetPlatformInfoCallback", "error:" + msg);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    // 上报数据
    public static void LC_SendActionRecord(final String key, final String value) {
        Log.i("1111111111", "开始推送打点数据 " + key + " : " + value);

        Map<String, Object> dataMap = new HashMap<String, Object>();
        // The map holds the caller's key/value pair plus a fixed "action" entry; a key of "action"
        // would be overwritten by that entry.
        dataMap.put(key, value);
        String action = "当前等级 11级";
        dataMap.put("action", action);
        try {
            XmSdk.getInstance().extraAction(context, 99, dataMap, new ExtraActionCallback() {
                @Override
                public void onSuccess(int code, String data) {
                    // Results are only logged; nothing is sent back to Unity for either outcome.
                    Log.i("1111111111", "数据上报成功 " + key + " : " + value);
                }

                @Override
                public void onError(int code, String msg) {
                    Log.i("1111111111", "数据上报失败 " + key + " : " + value + " " + msg);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    public static void RoleInfoUpload(int type, String playerId, String playerName,
                                      int level, int moneyNum, String serverId, int lastSavedTime, int createrTime) {
        RoleInfo roleInfo = GetRoleInfo(playerId, playerName, level, moneyNum, serverId, lastSavedTime, createrTime);
        // type 1 maps to createRole, 2 to enterServer, 3 to levelUp; any other type sends an empty
        // action string with the role data.
        String action = "";
        if (type == 3)
            action = "levelUp";
        else if (type == 2)
            action = "enterServer";
        else if (type == 1)
            action = "createRole";
        XmSdk.getInstance().setRoleInfo(action, roleInfo);
    }

    public static void PayRMB(String playerId, String playerName,
                              int playerLevel, int moneyNum, String serverId, int lastSavedTime, int createrTime, int pPrice,
                              String pId, String pName, String desc, String extras) {

        PayInfo payInfo = new PayInfo();
        payInfo.setAmount(pPrice);
        payInfo.setProductId(pId);
        payInfo.setProductName(pName);
        // Each payment is for a single unit, with pPrice passed as the amount unchanged.
        payInfo.setCount(1);
        payInfo.setProductDesc(desc);
        payInfo.setExtraInfo(extras);
        RoleInfo roleInfo = GetRoleInfo(playerId, playerName, playerLevel, moneyNum, serverId, lastSavedTime, createrTime);
        payInfo.setRoleInfo(roleInfo);

        XmSdk.getInstance().pay(context, payInfo, new PayCallBack() {
            @Override
            public void onSuccess() {
                CallUnity("LC_PayCallback", "1");
            }

            @Override
            public void onError(String msg) {
                // The error message is dropped, so Unity sees only "0|".
                CallUnity("LC_PayCallback", "0");
            }
        });

    }

    /**
     * Fills the SDK role record shared by RoleInfoUpload and PayRMB; VIP level and party name are
     * fixed, and the two int timestamps are passed through unchanged.
     */
    private static RoleInfo GetRoleInfo(String playerId, String playerName,
                                        int level, int moneyNum, String serverId, int lastSavedTime, int createrTime) {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(playerId);
        roleInfo.setRoleName(playerName);
        roleInfo.setRoleLevel(level);
        // 区ID
        roleInfo.setZoneId(serverId);
        // 区名
        roleInfo.setZoneName("s" + serverId);
        // 余额
        roleInfo.setBalance(moneyNum);
        // vip等级
        roleInfo.setVip(0);
        // 帮派名称
        roleInfo.setPartyName("");
        // 角色创建时间(时间戳)
        roleInfo.setCreateTime(createrTime);
        // 等级提升时间(时间戳)
        roleInfo.setLevelTime(lastSavedTime);

        return roleInfo;
    }

}
