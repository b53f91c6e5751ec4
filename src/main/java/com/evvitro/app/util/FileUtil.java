package com.evvitro.app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvitro.app.application.EvviTroApplication;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作
 */
public class FileUtil {

	/**
	 * Folder name used under the external storage root by getFileParentDirectory.
	 */
	public static String DOMAIN = "com.evvitro.app";
	
	private Context context;
	
	public FileUtil(Context context) {
		this.context = context;
	}
	
	/**
	 * 获取app包下创建的存储的目录
	 * 文件作用域是app
	 * 应用卸载时会一并删除（即使创建文件夹）
	 * 不需要权限
	 * 作用：app的数据文件或者其他私密数据
	 * @return
	 */
	public String getOwnPath(){
		return context.getFilesDir().getPath();
	}
	
	/**
	 * 获取app包下创建的存储的目录
	 * 文件作用域是app
	 * 应用卸载时会一并删除（即使创建文件夹）
	 * 不需要权限
	 * 作用：app的数据文件或者其他私密数据
	 * @return
	 */
	public String getOwnPath(String path){
		// The directory is created if missing, but the path is returned even when mkdirs fails.
		File dir = new File(context.getFilesDir(), path);
		createPath(dir);
		return dir.getPath();
	}
	
	/**
	 * 创建文件在app包下
	 * 文件作用域是app
	 * 应用卸载时会一并删除（即使创建文件夹）
	 * 不需要权限
	 * 作用：app的数据文件或者其他私密数据
	 * @param name
	 */
	public void createOwnFile(String name){
		File file = new File(context.getFilesDir(), name);
		createNewFile(file);
	}
	
	/**
	 * 创建文件夹路径在app包下
	 * 文件作用域是app
	 * 应用卸载时会一并删除（即使创建文件夹）
	 * 不需要权限
	 * 作用：app的数据文件或者其他私密数据
	 * @param path
	 * @param name
	 */
	public void createOwnFile(String path, String name){
		File dir = new File(context.getFilesDir(), path);
		createPath(dir);
		createNewFile(dir, name);
	}
	
	/**
	 * 缓存文件路径在app包下
	 * 文件作用域是app
	 * 不需要权限
	 * 注意：手机应用程序管理有一键清空缓存文件夹的功能
	 * 作用：app缓存数据
	 * @return
	 */
	public String getOwnCacherPath(){
		return context.getCacheDir().getPath();
	}
	
	/**
	 * 缓存文件路径在app包下（path下）
	 * 文件作用域是app
	 * 不需要权限
	 * 注意：手机应用程序管理有一键清空缓存文件夹的功能
	 * 作用：app缓存数据
	 * @param path
	 * @return
	 */
	public String getOwnCacherPath(String path){
		File dir = new File(context.getCacheDir(), path);
		createPath(dir);
		return dir.getPath();
	}
	
	/**
	 * 创建缓存文件在app包下
	 * 文件作用域是app
	 * 不需要权限
	 * 注意：手机应用程序管理有一键清空缓存文件夹的功能
	 * 作用：app缓存数据
	 * @param name
	 */
	public void createOwnCacherFile(String name){
		File dir = new File(context.getCacheDir(), name);
		createNewFile(dir);
	}
	
	/**
	 * 创建缓存文件路径在app包下
	 * 不需要权限
	 * 注意：手机应用程序管理有一键清空缓存文件夹的功能
	 * 作用：app缓存数据
	 * @param path
	 * @param name
	 */
	public void createOwnCacherFile(String path, String name){
		File dir = new File(context.getCacheDir(), path);
		createPath(dir);
		createNewFile(dir, name);
	}
	
	/**
	 * 获取app包下创建的存储的目录
	 * 不需要权限
	 * @param type Environment.*
	 */
	public String getAppPath(String type){
		// A null type gives the root of the app's external files dir; otherwise type names a
		// subfolder such as Environment.DIRECTORY_DOWNLOADS.
		File dir = context.getExternalFilesDir(type);
		createPath(dir);
		if (dir != null)
			return dir.getPath();
		else
			return getOwnPath();
	}
	
	/**
	 * 在app包下创建文件
	 * 不需要权限
	 * @param type Environment.*
	 * @param fileName
	 */
	public void createAppFile(String type, String fileName){
		File dir = context.getExternalFilesDir(type);
		createPath(dir);
		createNewFile(dir, fileName);
	}
	
	/**
	 * 获取app包下创建的存储的目录（path下）
	 * 不需要权限
	 * @param type Environment.*
	 * @param path
	 */
	public String getAppPath(String type, String path){
		File dir = context.getExternalFilesDir(type);
		// Creates dir/path, and the returned string is that same joined path.
		createPath(dir, path);
		if (dir != null)
			return dir.getPath()+File.separator+path;
		else
			return getOwnPath();
	}
	
	/**
	 * 在app包下创建文件（path下）
	 * 不需要权限
	 * @param type Environment.*
	 * @param path
	 * @param fileName
	 */
	public void createAppFile(String type, String path, String fileName){
		File dir = context.getExternalFilesDir(type);
		createPath(dir, path);
		// The file ends up at dir/path/fileName.
		createNewFile(new File(dir, path), fileName);
	}
	
	/**
	 * 获取app包下创建的缓存目录
	 * 作用：app缓存数据
	 * 手机的应用程序管理->存储里的清除缓存,仅会删掉getExternalCacheDir()目录下的文件和文件夹
	 * 不需要权限
	 * @return
	 */
	public String getAppCacherPath(){
		File dir = context.getExternalCacheDir();
		createPath(dir);
		if (dir != null)
			return dir.getPath();
		else
			return getOwnPath();
	}
		
	/**
	 * 在app包下创建缓存文件
	 * 作用：app缓存数据
	 * 手机的应用程序管理->存储里的清除缓存,仅会删掉getExternalCacheDir()目录下的文件和文件夹
	 * 不需要权限
	 * @param fileName
	 */
	public void createAppCacherFile(String fileName){
		File dir = context.getExternalCacheDir();
		createPath(dir);
		createNewFile(dir, fileName);
	}
	
	/**
	 * 获取app包下创建的缓存目录
	 * 作用：app缓存数据
	 * 手机的应用程序管理->存储里的清除缓存,仅会删掉getExternalCacheDir()目录下的文件和文件夹
	 * 不需要权限
	 * 
	 * @return
	 */
	public String getAppCacherPath(String path){
		File dir = context.getExternalCacheDir();
		// Creates dir/path and returns it as a joined string.
		createPath(dir, path);
		if (dir != null)
			return dir.getPath()+File.separator+path;
		else
			return getOwnPath();
	}
		
	/**
	 * 在app包下创建缓存文件
	 * 作用：app缓存数据
	 * 手机的应用程序管理->存储里的清除缓存,会删掉getExternalCacheDir()目录下的文件和文件夹
	 * 不需要权限
	 * getExternalCacheDir()目录下
	 * @param fileName
	 * @param path
	 */
	public void createAppCacherFile(String fileName, String path){
		File dir = context.getExternalCacheDir();
		createPath(dir, path);
		createNewFile(new File(dir, path), fileName);
	}
	
	/**
	 * 创建文件在共享目录下
	 * 共享目录下的文件，一般不删除
	 * 需要写SD卡权限
	 * (Manifest.permission.WRITE_EXTERNAL_STORAGE)
	 * @param fileName
	 */
	public void createShareFile(Activity activity, String fileName){
		// 判断手机内存卡是否可用
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// 获取外部存储根目录路径
			String sdPath = Environment
					.getExternalStorageDirectory().getPath();
			// 没有写权限时申请写权限，否则创建文件
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			}else{
				createNewFile(sdPath, fileName);
			}
		}else{
			Toast.makeText(activity, "sd卡未准备好", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 创建文件夹路径在共享目录下
	 * 共享目录下的文件，一般不删除
	 * 需要写SD卡权限
	 * (Manifest.permission.WRITE_EXTERNAL_STORAGE)
	 * @param fileName
	 */
	public void createShareFile(Activity activity, String path, String fileName){
		// 判断手机内存卡是否可用
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// 获取外部存储根目录下path的路径
			String sdPath = Environment
					.getExternalStorageDirectory().getPath()+File.separator+path;
			// 没有写权限时申请写权限，否则创建文件夹和文件
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			}else{
				createPath(sdPath);
				createNewFile(sdPath, fileName);
			}
		}else{
			Toast.makeText(activity, "sd卡未准备好", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 创建不需要权限的文件
	 * @param type　Environment.*
	 * @param fileName
	 */
	public void createNoPermissionFile(String type, String fileName){
		// From KitKat on, the app's own external dirs need no storage permission; before that,
		// internal storage is used with type as a plain folder name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			createAppFile(type, fileName);//创建app外部存储目录下的文件，不需要权限
		}else{
			createOwnFile(type, fileName);//创建内部文件，不需要权限
		}
	}
	
	/**
	 * 创建不需要权限的文件路径
	 * @param type　Environment.*
	 * @param path
	 * @param fileName
	 */
	public void createNoPermissionFile(String type, String path, String fileName){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			createAppFile(type, path, fileName);//创建app外部存储目录下的文件，不需要权限
		}else{
			// The internal layout mirrors the external one: type "Download" and path "a" give
			// filesDir/Download/a/fileName.
			createOwnFile(type + File.separator + path, fileName);//创建内部文件，不需要权限
		}
	}
	
	/**
	 * 创建文件夹
	 * @param file
	 */
	private void createPath(File file){
		// mkdirs also creates missing parents; its result is ignored, so a failed creation goes
		// unnoticed here. A null dir (external storage unavailable) is left to the caller.
		if (file != null && !file.exists()) 
			file.mkdirs();
	}
	
	/**
	 * 创建文件夹路径
	 * @param path
	 */
	private void createPath(String path){
		File file = new File(path);
		if (!file.exists()) 
			file.mkdirs();
	}
	
	/**
	 * 创建文件夹
	 * @param file
	 * @param path
	 */
	private void createPath(File file, String path){
		File dir = new File(file, path);
		if (!dir.exists()) 
			dir.mkdirs();
	}
	
	/**
	 * 创建文件
	 * @param file
	 */
	private void createNewFile(File file){
		// An existing file is left as is, not truncated; an IOException is only printed, so
		// callers cannot tell the file was not created.
		if (!file.exists()) 
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * 创建文件
	 * @param file
	 * @param fileName
	 */
	private void createNewFile(File file, String fileName){
		File newFile = new File(file, fileName);
		if (!newFile.exists()) 
			try {
				newFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * 创建文件
	 * @param file
	 * @param fileName
	 */
	private void createNewFile(String file, String fileName){
		File newFile = new File(file, fileName);
		if (!newFile.exists()) 
			try {
				newFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Returns the segment after the last slash: "a/b/c.jpg" gives "c.jpg". split drops trailing
	 * empty parts, so "a/b/" gives "b".
	 */
	public static String getFileName(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		String[] split = path.split("/");
		return split[split.length - 1];
	}
	
	public static String getFileParentDirectory() {
		// Returns an empty string when storage is not writable or the folder cannot be made, so
		// callers must check for "" before use.
		if (isExternalStorageWritable()) {
			String path = Environment.getExternalStorageDirectory() + File.separator + FileUtil.DOMAIN;
			File file = new File(path);
			if (!file.exists()) {
				if (!file.mkdirs()) {
					return "";
				}
			}
			return path;
		}
		ToastUtil.showShort(EvviTroApplication.getInstance(), "SD卡不可写");
		return "";
	}
	
	public static String getFileParentDirectory(String path) {
		if (isExternalStorageWritable()) {
			// Same as above with one more subfolder: path "img" gives <external
			// root>/com.evvitro.app/img.
			String filePath = Environment.getExternalStorageDirectory() + File.separator + FileUtil.DOMAIN + File.separator + path;
			File file = new File(filePath);
			if (!file.exists()) {
				if (!file.mkdirs()) {
					return "";
				}
			}
			return filePath;
		}
		ToastUtil.showShort(EvviTroApplication.getInstance(), "SD卡不可写");
		return "";
	}
	
	private static boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; a read-only mount is treated as not writable.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}
	
	public static File compressFile(String filePath, String newFilePath){
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
}
