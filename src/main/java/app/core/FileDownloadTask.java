/*
 * Downloads one URL into a local file by appending response bytes, optionally limited to the byte
 * range from position to rangeEnd, which callers set before run. Each outer pass sends a GET (with
 * a Range header when the controller enables ranges) and streams the body in 1024-byte chunks
 * through FileSink. After each chunk it advances position and notifies the controller. A socket
 * timeout while reading leaves the task unfinished, so another request is sent; any other failure,
 * a status outside the listed 2xx codes, end of stream, reaching rangeEnd or stop() ends it.
 */
package app.core;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class FileDownloadTask implements Runnable {
	private String url;
	
	private String filePath;
	
	private boolean finished = false;
	
	private long position;

	private long rangeEnd;
	
	private DownloadController controller;
	
	public FileDownloadTask(String url, String filePath, DownloadController controller) {
		this.url = url;
		this.filePath = filePath;
		this.controller = controller;
	}
	
	public void run() {
		// With ranges on, a non-positive rangeEnd or an already-reached end means nothing to
		// fetch, so the file is never opened.
		if(controller.isRangeEnabled() && (rangeEnd <= 0 || position >= rangeEnd)) {
			finished = true;
			return;
		}
		FileSink fileSink = new FileSink();
		while(!finished) {
			InputStream in = null;
			int statusCode = 0;
			try {
				try {
					HttpGet get = new HttpGet(url);
					HttpClient client = new DefaultHttpClient();
					if(controller.isRangeEnabled()) {
						// HTTP ranges are inclusive: position 0 and rangeEnd 1023 ask for 1024
						// bytes.
						String range = "bytes=" + position + "-" + rangeEnd;
						get.addHeader("Range", range);
					}
					HttpResponse response = client.execute(get);
					statusCode = response.getStatusLine().getStatusCode();
					switch(statusCode) {
					case HttpStatus.SC_OK:
					case HttpStatus.SC_CREATED:
					case HttpStatus.SC_ACCEPTED:
					case HttpStatus.SC_NON_AUTHORITATIVE_INFORMATION:
					case HttpStatus.SC_NO_CONTENT:
					case HttpStatus.SC_RESET_CONTENT:
					case HttpStatus.SC_PARTIAL_CONTENT:
					case HttpStatus.SC_MULTI_STATUS:
						in = response.getEntity().getContent();
						break;
					default:
						finished = true;
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
					finished = true;
				}
				if (finished) {
					break;
				}
				// A success status without a content stream makes the loop send the request again.
				if(in == null) {
					continue;
				}
				int lenth;
				byte[] buff = new byte[1024];
				while (true) {
					lenth = in.read(buff, 0, buff.length);
					if(lenth != -1) {
						position += fileSink.write(buff, 0, lenth);
						controller.onProgress();
					}
					boolean moreRangeFlag = true;
					// With ranges on, reading stops once position reaches rangeEnd; without them
					// only end of stream or stop() ends it.
					if(controller.isRangeEnabled()) {
						moreRangeFlag = false;
						if(position < rangeEnd) {
							moreRangeFlag = true;
						}
					}
					boolean continueFlag = true;
					if (finished || !moreRangeFlag) {
						continueFlag = false;
					}
					if (lenth > -1 && continueFlag) {
						continue;
					}
					finished = true;
					break;
				}
			} catch (SocketTimeoutException e) {
				// Request timeouts are caught by the inner handler, so only read timeouts arrive
				// here with a nonzero status; finished stays false and the outer loop requests
				// again.
				if(statusCode == 0) {
					finished = true;
				}
			} catch (IOException e) {
				finished = true;
			} catch (Exception e) {
				finished = true;
			} finally {
				if(in != null) {
					try {
						in.close();
					} catch (Exception e) {
					}
				}
			}
		}
		
		//保存末尾数据
		fileSink.close();
	}
	
	final class FileSink {
		private FileOutputStream stream;
		
		public FileSink() {
            try {
				// Append mode keeps bytes already written, so repeated requests extend the file.
				stream = new FileOutputStream(filePath, true);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

        /**
         * The third argument is used as a byte count and returned, so the caller adds it to
         * position.
         */
        public synchronized int write(byte[] buff, int start, int end)
        		throws IOException {
        	stream.write(buff, start, end);
        	return end;
        }
        
        public void close() {
        	try {
        		stream.close();
			} catch (Exception e) {
			}
        }
	}
	
	public final long getPosition() {
		return position;
	}

	public final void setPosition(long position) {
		this.position = position;
	}

	public final long getRangeEnd() {
		return rangeEnd;
	}

	public final void setRangeEnd(long rangeEnd) {
		this.rangeEnd = rangeEnd;
	}

	public final boolean isFinished() {
		return finished;
	}
	
	/**
	 * Takes effect at the next chunk or loop check; a read already blocked is not interrupted.
	 */
	public final void stop() {
		finished = true;
	}
}
