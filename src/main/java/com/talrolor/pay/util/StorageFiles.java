/*
 * Resolves every path against the external storage root, then creates files, makes folders or
 * checks whether a path exists there.
 */
package com.talrolor.pay.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

//管理保存到存储空间的方法 
public final class StorageFiles { 

	private String rootPath;
	
	public StorageFiles(){
	    //取得外部存储根目录
		rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"; 
	}
	
	public final File createFile(String path){
	    File f = new File(rootPath+path); 
	    try { 
	        // Parent folders are not made here, so makeDir must run first. A failure is only
	        // printed, and an existing file is kept and still returned.
	        f.createNewFile(); //创建文件 
	    } catch (IOException e) { 
	        e.printStackTrace(); 
	    }
	    
	    return f;
	}
	
	public final File makeDir(String path){
	    //判断是否存在文件夹如果不存在则创建文件夹
		File dir = new File(rootPath+path); 
	    if(!dir.exists())
	    	dir.mkdirs();
	    
	    return dir;
	} 

	public final boolean fileExists(String path){
	    //判断文件或文件夹是否存在
	    File dir = new File(rootPath+path); 
	    return dir.exists(); 
	} 
}
