/*
 * Runs record-file database work on AppExecutors.runDbIO and reports each result through its own
 * LiveData via postValue, which may be called off the main thread. Listing is keyed by an id
 * boundary. The "more" loads ask the DAO for ids below the given one, and the "new" loads for ids
 * above it, separately for common and call records. Saving builds a RecordFile from a recorded
 * file and posts it with its new id; deleting posts nothing.
 */
package com.solneto.phonerecording.ui;

import androidx.lifecycle.MutableLiveData;

import com.solneto.phonerecording.database.PhoneRecordingDatabase;
import com.solneto.phonerecording.database.RecordFile;
import com.solneto.phonerecording.database.RecordFileDao;
import com.solneto.phonerecording.database.RecordingTypeEnum;
import com.solneto.xbqcore.base.AppExecutors;
import com.solneto.xbqcore.base.BaseViewModel;
import com.solneto.xbqcore.utils.AudioUtils;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.FormatUtils;
import com.solneto.xbqcore.utils.TimeUtils;

import java.io.File;
import java.util.List;

public class RecordFileViewModel extends BaseViewModel
{
	public final MutableLiveData<RecordFile> saveRecordFileToDbLiveData = new MutableLiveData<>();

	public final MutableLiveData<RecordFile> updateRecordFileLiveData = new MutableLiveData<>();

	public final MutableLiveData<List<RecordFile>> loadMoreCommonRecordFileLiveData = new MutableLiveData<>();

	public final MutableLiveData<List<RecordFile>> loadNewCommonRecordFileLiveData = new MutableLiveData<>();

	public final MutableLiveData<List<RecordFile>> loadMoreCallRecordFileLiveData = new MutableLiveData<>();

	public final MutableLiveData<List<RecordFile>> loadNewCallRecordFileLiveData = new MutableLiveData<>();

	/**
	 * Taken from the database singleton when the view model is built; the load, update and delete
	 * paths all use it.
	 */
	public RecordFileDao recordFileDao = PhoneRecordingDatabase.instance()
		                                     .recordFileDao();

	/**
	 * For example, passing the smallest id shown so far requests the rows with smaller ids; the
	 * list the DAO returns is posted unchanged.
	 */
	public void loadMoreCommonRecordFile(int id)
	{
		AppExecutors.runDbIO(() -> {
			List<RecordFile> list =
				recordFileDao.findCommonRecordByUserAndIdLessThan(id);

			loadMoreCommonRecordFileLiveData.postValue(list);
		});
	}

	public void loadNewCommonRecordFile(int id)
	{
		AppExecutors.runDbIO(() -> {
			List<RecordFile> list =
				recordFileDao.findCommonRecordByUserAndIdGreaterThan(id);

			loadNewCommonRecordFileLiveData.postValue(list);
		});
	}

	public void loadMoreCallRecordFile(int id)
	{
		AppExecutors.runDbIO(() -> {
			List<RecordFile> list =
				recordFileDao.findCallRecordByUserAndIdLessThan(id);

			loadMoreCallRecordFileLiveData.postValue(list);
		});
	}

	public void loadNewCallRecordFile(int id)
	{
		AppExecutors.runDbIO(() -> {
			List<RecordFile> list =
				recordFileDao.findCallRecordByUserAndIdGreaterThan(id);

			loadNewCallRecordFileLiveData.postValue(list);
		});
	}

	/**
	 * Fills every field on the background thread. Duration is read from the audio file itself,
	 * size comes from File.length, and the title is the current time, formatted, followed by a
	 * fixed suffix.
	 */
	public void saveCommonRecordFile(File file)
	{
		AppExecutors.runDbIO(() -> {
			RecordFile recordFile = new RecordFile();
			recordFile.setCreateTime(TimeUtils.now().getTime());
			recordFile.setDuration(AudioUtils.getAudioInfo(file.getAbsolutePath()).getDuration());
			recordFile.setFilePath(file.getAbsolutePath());
			recordFile.setFileSize(file.length());
			recordFile.setRecordingType(RecordingTypeEnum.COMMON.name());
			recordFile.setTitle(FormatUtils.formatYMDHM(TimeUtils.now().getTime()) + "录音");
			recordFile.setUserName(CacheUtils.getUserName());

			// The insert result is narrowed to int and stored on the entity before posting, so
			// observers receive the record with its new id.
			recordFile.setId((int) PhoneRecordingDatabase.instance()
				                       .recordFileDao()
				                       .insert(recordFile));

			saveRecordFileToDbLiveData.postValue(recordFile);
		});
	}

	/**
	 * Observers get the same instance that was passed in, posted only after updateAll has run.
	 */
	public void updateRecordFile(RecordFile recordFile)
	{
		AppExecutors.runDbIO(() -> {
			recordFileDao.updateAll(recordFile);

			updateRecordFileLiveData.postValue(recordFile);
		});
	}

	/**
	 * No LiveData is posted after the delete, so observers learn of it only by reloading.
	 */
	public void removeRecordFile(RecordFile recordFile)
	{
		AppExecutors.runDbIO(() -> recordFileDao.delete(recordFile));
	}
}
