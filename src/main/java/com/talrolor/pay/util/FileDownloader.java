/*
 * Downloads a text resource line by line into a file under the external storage root, stopping at
 * a line that reads exactly "over", which is not written. It goes through a fixed HTTP proxy when
 * PayUtil reports network type 0 and connects directly otherwise. It creates the target folder and
 * file through StorageFiles, and closes the writer, the reader and the connection at the end.
 */
package com.talrolor.pay.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

public final class FileDownloader {

	URL url = null; 
	HttpURLConnection connection;
	
	public void downloadFile(String url, String path, String fileName){
		BufferedReader br=null; 
	    BufferedWriter bw=null; 
	    File f = null;
	    try { 
	    	this.url = new URL(url);

			if (PayUtil.getNetworkType() == 0) {
				Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80)); 
				System.out.println("cmwap方式下载xml文件");
				connection = (HttpURLConnection) this.url.openConnection(proxy); 
			} else {
				System.out.println("其他方式下载xml文件");
				connection = (HttpURLConnection) this.url.openConnection(); 
			}
	        // The reader and the FileWriter both use the platform default charset, and newLine
	        // writes the platform line separator, so the saved copy may differ from the server's
	        // in encoding and line endings.
	        br=new BufferedReader(new InputStreamReader(connection.getInputStream()));

	        StorageFiles sf = new StorageFiles();
	        sf.makeDir(path);
	        
	        f = sf.createFile(path + "/" + fileName);
	        bw=new BufferedWriter(new FileWriter(f));
	        String line;
	        while((line=br.readLine())!=null){
	        	if(line.equals("over"))
	        		break;
	        	
	            bw.write(line); 
	            bw.newLine(); //换行 
	            bw.flush();
	        } 
	             
	    } catch (MalformedURLException e) { 
	        // Errors are only printed. The caller gets no signal.
	        e.printStackTrace(); 
	    } catch (IOException e) { 
	        e.printStackTrace(); 
	        // A file the failed copy began is deleted, so no partial or empty copy stands in for
	        // the server's.
	        if (f != null) {
	            f.delete();
	        }
	} finally { 
	    try {
	        if (bw != null) {
	            bw.close();
	        }
	        if (br != null) {
	            br.close();
	        }
	        
	        if (connection != null) {
	        	connection.disconnect();
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	}
}
