/*
 * Persists context data for IMCPContext. saveContextGson stores a value as a JSON string, plus its
 * class name under key + ".class", in the "weijia" shared preferences. getContextDataGson parses
 * the JSON back and restores numeric types, and clearData wipes the whole preferences file. Other
 * helpers Java-serialize a Hashtable of values either to a file in a weijia folder beside the
 * app's files directory or to a Base64 string. The single instance is created lazily by
 * getInstance and holds nothing but the last preferences handle it fetched.
 */
package com.melvazo.client.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvazo.client.ui.base.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

public class IMCPContextSave {

    /**
     * Reassigned by saveContext and saveContextGson on each call; the read methods fetch their own
     * handle instead.
     */
    private SharedPreferences mPreferences;

    private static IMCPContextSave sIMCPContextSave;

    /**
     * Lazy creation with no locking; after the first call every caller gets the same instance.
     */
    public static IMCPContextSave getInstance() {
        if (sIMCPContextSave == null) {
            sIMCPContextSave = new IMCPContextSave();
        }
        return sIMCPContextSave;
    }

    /**
     * Overwrites fileName with a Java-serialized Hashtable, so each stored value must be
     * Serializable. Any error is only printed. The weijia folder is not created here, so if it is
     * missing, createNewFile throws and nothing is written.
     */
    public void saveStorage2SDCard(Hashtable<String, Object> sceneList, String fileName) {

        ObjectOutputStream os = null;
        FileOutputStream fos = null;
        try {
            String storePath = MyApplication.mContext.getFilesDir()
                    .getParentFile()
                    + "/weijia/";
            File file = new File(storePath, fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file.toString());
            os = new ObjectOutputStream(fos);
            os.writeObject(sceneList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The streams are closed here, after the catch has absorbed any failure, with the object
        // stream closed before the file stream it wraps.
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads back what saveStorage2SDCard wrote. A missing file, unreadable data or a non-Hashtable
     * object is printed and gives an empty Hashtable, never null.
     */
    @SuppressWarnings("unchecked")
    public Hashtable<String, Object> getStorageEntities(String fileName) {
        Hashtable<String, Object> savedArrayList = new Hashtable<String, Object>();
        FileInputStream fileInputStream = null;
        try {
            String storePath = MyApplication.mContext.getFilesDir()
                    .getParentFile()
                    + "/weijia/";
            File file = new File(storePath, fileName);
            fileInputStream = new FileInputStream(
                    file.toString());
            ObjectInputStream ois = new ObjectInputStream(fileInputStream);
            savedArrayList = (Hashtable<String, Object>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return savedArrayList;
    }

    // 序列化并返回对象
    public String SceneList2String(Hashtable<String, Object> sceneList)
            throws IOException {
        // Java-serializes the table and Base64-encodes the bytes so it can be kept as text;
        // String2SceneList reverses this.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(sceneList);
        oos.close();
        return new String(Base64.encode(baos.toByteArray(),
                Base64.DEFAULT));
    }

    // 反序列化对象
    @SuppressWarnings("unchecked")
    public Hashtable<String, Object> String2SceneList(String sceneListString) {
        Hashtable<String, Object> sceneList = null;
        // A null argument throws NullPointerException before the try. Malformed Base64 makes
        // decode throw IllegalArgumentException, which is not caught here. Stream and class errors
        // are printed and give null.
        byte[] mobileBytes = Base64.decode(sceneListString.getBytes(),
                Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            sceneList = (Hashtable<String, Object>) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {

            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sceneList;
    }

    // 保存全局数据
    public void saveContext(Hashtable<String, Object> sceneList) {
        mPreferences = MyApplication.mContext.getSharedPreferences(
                "weijia", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.commit();

    }

    // 获取全局上下文数据
    public Hashtable<String, Object> getContextData() {
        MyApplication.mContext
                .getSharedPreferences("weijia",
                        Context.MODE_PRIVATE);
        return new Hashtable<String, Object>();
    }

    // Gson
    // 将json字符串得到实体类
    public Object gsonStr2SceneList(String gsonStr) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        // Parsing into Object lets Gson choose the type: JSON objects become LinkedTreeMap and
        // arrays become ArrayList, which is why IMCPContext.get rejects LinkedTreeMap results.
        return gson.fromJson(gsonStr, Object.class);
    }

    // 将实体类转成字符串
    public String SceneList2GsonStr(Object sceneList) {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        // Serializing against Object.class makes Gson use the value's runtime type, so the fields
        // of a custom class are written even though the declared type is Object.
        return gson.toJson(sceneList, Object.class);

    }

    // Gson 保存全局数据
    public void saveContextGson(String key, Object sceneList) {
        mPreferences = MyApplication.mContext.getSharedPreferences(
                "weijia", Context.MODE_PRIVATE);
        // Example: set(key, 5) stores "5" under key and "java.lang.Integer" under key + ".class".
        // getClass() needs a non-null value, and IMCPContext.set only calls this method with one.
        String savedSceneList = SceneList2GsonStr(sceneList);
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, savedSceneList);
        // the value's class, so that getContextDataGson gives a number back as the type it was saved
        editor.putString(key + ".class", sceneList.getClass().getName());
        // commit writes synchronously, so the value is stored before IMCPContext.set goes on to
        // its in-memory put.
        editor.commit();
    }

    // Gson
    // 获取全局对象
    public Object getContextDataGson(String key) {
        SharedPreferences showPref = MyApplication.mContext
                .getSharedPreferences("weijia", Context.MODE_PRIVATE);
        String showScenelistStr = showPref.getString(key, "");
        Object sceneList = gsonStr2SceneList(showScenelistStr);
        // Gson reads an untyped JSON number as Double; an Integer or Long is read again as the
        // class saved with it
        String className = showPref.getString(key + ".class", null);
        // Only numbers are parsed a second time. Example: a stored "5" with class
        // java.lang.Integer first parses as a Double, then as Integer 5. If the class cannot be
        // loaded, the Double is kept.
        if (sceneList instanceof Number && className != null) {
            try {
                sceneList = new Gson().fromJson(showScenelistStr, Class.forName(className));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return sceneList;
    }
    //清空某些数据
    public void clearData(){
    	// Clears every key in the weijia preferences, including the ".class" companions, so a
    	// later cache miss in IMCPContext.get finds nothing saved.
    	SharedPreferences mPreferences = MyApplication.mContext
                .getSharedPreferences("weijia", Context.MODE_PRIVATE);
    	if (mPreferences != null) {
    		
    		  SharedPreferences.Editor et = mPreferences.edit();
    		  et.clear().commit();
		}
    }

}
