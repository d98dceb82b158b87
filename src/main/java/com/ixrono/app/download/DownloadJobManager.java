/*
 * Keeps one shared queue of download jobs and runs them one at a time on a background worker
 * thread, which getInstance starts when it creates the instance. AddJob gives each job an
 * increasing id, appends it and wakes the worker through lock. RemoveJob, SetPriorityJob and
 * SetCurrentRunStop reorder the queue or set a job's pause code. The worker always starts the job
 * at index 0, moves paused or unstartable jobs to the end, and sets isStop when nothing can run,
 * which parks it on lock until AddJob or SetPriorityJob clears the flag.
 */
package com.ixrono.app.download;

import android.content.Context;

import com.ixrono.app.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadJobManager {

	private String TAG = "DownloadJobManager";

	private static DownloadJobManager sInstance = null;// 单例

	/**
	 * Only the worker writes this, and always with 0, the index of the head of the queue.
	 */
	private int currentRunJob = -1; // 当前执行的Job

	private DownloadProgressListener downloadProgressListener = null;

	/**
	 * Synchronized list, but loops and check-then-act steps below still lock on it explicitly so
	 * the whole sequence runs under one hold.
	 */
	private List<FileDownloader> jobList = Collections.synchronizedList(new ArrayList<FileDownloader>());

	private Context mcontext;

	/**
	 * Last id handed out; it is bumped under the jobList lock, so ids start at 1 and none repeats
	 * for this instance.
	 */
	private int setJobId = 0;

	/**
	 * On the first call it also starts the worker through Download, so every later call shares the
	 * same queue and thread.
	 */
	public static DownloadJobManager getInstance() {
		if (sInstance == null) {
			sInstance = new DownloadJobManager();
			sInstance.init();
			sInstance.Download();
		}
		return sInstance;
	}

	public int getCurrentRunJob() {
		return currentRunJob;
	}

	public void setCurrentRunJob(int currentRunJob) {
		this.currentRunJob = currentRunJob;
	}

	private void init() {

	}

	public int getJobsCount() {
		return jobList.size();
	}

	/**
	 * 添加下载任务，若相同地址的任务已存在则返回 -2
	 */
	public int AddJob(Context ctx, String id, String url, File filedir,
			String filename, int threadNum, boolean visible) {
		this.mcontext = ctx;
		// Jobs are matched by exact URL string; a match returns -2 and creates nothing, so callers
		// must treat -2 as already queued.
		for (int i = 0; i < jobList.size(); i++) {
			if (((FileDownloader) jobList.get(i)).getDownloadUrl().equals(url)) {
				return -2;
			}
		}
		FileDownloader job = new FileDownloader(ctx, id, url, filedir,
				filename, threadNum, 0, visible);
		return AddJob(job);
	}

	/**
	 * The worker waits on lock while isStop is true, so a notify only releases it once isStop has
	 * been cleared first.
	 */
	private Object lock = new Object();
	private boolean isStop = false;

	public int AddJob(FileDownloader job) {
		int newJobId;
		synchronized (jobList) {
			// Example: after two jobs setJobId is 2, so this job is tagged 3 before it is added to
			// the list.
			setJobId++;
			newJobId = setJobId;
			job.setJobId(newJobId);
			jobList.add(job);
		}
		LogUtil.i(TAG, "job=" + newJobId);
		// Clearing isStop before the notify lets a waiting worker leave its wait loop; it then
		// sleeps 5 seconds before reading the queue.
		isStop = false;
		if (jobList.size() > 0) {
			try {
				synchronized (lock) {
					lock.notify();
				}
			} catch (Exception e) {
				print(e.toString());
			}
		}
		return newJobId;
	}

	/**
	 * Removes the first job with this id, gives it pause code 3 and deletes its save file unless
	 * it is still in SETTING; an unknown id, such as -2, changes nothing.
	 */
	public void RemoveJob(int jobid) {
		synchronized (jobList) {
		for (int i = 0; i < jobList.size(); i++) {
			FileDownloader job = (FileDownloader) jobList.get(i);
			if (job.getJobId() == jobid) {
				job = (FileDownloader) jobList.remove(i);
				job.setPause(3);
				if ((job.getDownloadState() != DownloadState.SETTING)
						&& job.getSaveFile() != null) {
					job.getSaveFile().delete();
				}
				break;
			}
		}
		}

	}

	public List<FileDownloader> getJobList() {
		return jobList;
	}

	public void OnReceive(DownloadProgressListener obj) {
		this.downloadProgressListener = obj;
	}

	/**
	 * 设置当前正在执行的Job 成暂停状态，并启动等待列表中的下一个待执行Job
	 */
	public void SetCurrentRunStop() {
		// Treats index 0 as the running job; on an empty queue get(0) throws
		// IndexOutOfBoundsException.
		FileDownloader job = (FileDownloader) jobList.get(0);// 获取正在执行的的job
		job.setPause(1);
		print("SetCurrentRunStop++" + String.valueOf(job.isPause));
	}

	/**
	 * 将一个job设置为优先执行
	 * 
	 * @param index
	 */
	public void SetPriorityJob(int index) {
		// Example: for queue [A, B, C] and index 2, C is given code 0 and moved first, giving [C,
		// A, B], and A gets code 2, so the worker resets it to 0 instead of moving it to the end.
		synchronized (jobList) {
		FileDownloader job = (FileDownloader) jobList.get(index);
		// 如果当前正在执行的点击的暂停则继续执行
		if (index == 0) {
			job.isPause = 0;
		} else {// 如果点击的不是正在执行的Job，则将正在执行的job设成等待执行状态，此job设置为优先执行
			jobList.remove(index);
			job.setPause(0);
			jobList.add(0, job);
			jobList.get(1).setPause(2);
		}
		}
		isStop = false;
		if (jobList.size() > 0) {
			try {
				synchronized (lock) {
					lock.notify();
				}
			} catch (Exception e) {
				print(e.toString());
			}
		}
	}

	public void SetGoonStopJob() {
		SetCurrentRunStop();
	}

	int k = 0;

	/**
	 * 开始下载
	 */
	public void Download() {
		// The loop never exits: each pass waits while isStop, sleeps 5 seconds, then works through
		// the queue until it is empty or isStop is set; any exception, including an interrupt, is
		// logged and the loop starts over.
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						if (isStop) {
							synchronized (lock) {
								while (isStop)
									lock.wait();
							}
						}
						Thread.sleep(5 * 1000);
						while ((jobList.size() > 0) && (isStop == false)) {
							FileDownloader fileDownloader;
							synchronized (jobList) {
								if (jobList.isEmpty()) {
									break;
								}
								fileDownloader = (FileDownloader) jobList
										.get(0);
							}
							// Only a job with code 0 in WAIT or PASUE is started; download() is
							// called on this thread and the state it leaves is checked right
							// after.
							if ((fileDownloader.isPause == 0)
									&& ((fileDownloader.getDownloadState() == DownloadState.WAIT) || (fileDownloader
											.getDownloadState() == DownloadState.PASUE))) {
								setCurrentRunJob(0);// 设置当前开始执行的job的位索为0
								fileDownloader.download();
								// Code 1 means the user paused it: it goes to the end so the next
								// job runs, or, if it is the only job, the worker stops until
								// woken.
								if ((fileDownloader.getDownloadState() == DownloadState.PASUE)
										&& (1 == fileDownloader.isPause)) {
									if (jobList.size() != 1) {
										synchronized (jobList) {
											if (jobList.remove(fileDownloader)) {
												jobList.add(fileDownloader);
											}
										}
									} else {
										print("PAUSE++"
												+ String
														.valueOf(fileDownloader.isPause));
										isStop = true;
									}
								} else if ((fileDownloader.getDownloadState() == DownloadState.PASUE)
										&& (2 == fileDownloader.isPause)) {
									fileDownloader.setPause(0);
								}

							} else {
								synchronized (jobList) {
									if (jobList.remove(fileDownloader)) {
										jobList.add(fileDownloader);
									}
								}
								Thread.sleep(5 * 1000);
							}

							if (jobList.size() == 0) {
								isStop = true;
							}

							// Example: with three jobs, two on code 1 and one in ERRO, k reaches 3
							// and the worker stops.
							int k = 0;
							synchronized (jobList) {
							for (int i = 0; i < jobList.size(); i++) {
								if (((FileDownloader) jobList.get(i)).isPause == 1
										|| ((FileDownloader) jobList.get(i))
												.getDownloadState() == DownloadState.ERRO) {
									k++;
								}
							}
							if (jobList.size() == k) {
								isStop = true;
							}
							}

						}
					} catch (Exception e) {
						LogUtil.e(TAG, e.toString());
					}
				}
			}
		}).start();

	}

	public DownloadProgressListener getListener() {
		return downloadProgressListener;
	}

	private static void print(String msg) {
		LogUtil.i("DownloadJobManager--", msg);
	}

}
