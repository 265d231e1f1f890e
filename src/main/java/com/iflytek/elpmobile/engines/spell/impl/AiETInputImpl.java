/*
 * Runs a speech-evaluation session by pairing one audio source with up to two AiET instances. The
 * main instance does the scoring. For Spelling_Word only, a second instance is set up for
 * command-word recognition and reuses the main instance's model and text sources. A setup call
 * (setPath, setDataSource or setDataSourceFD) creates the main instance lazily, and createAiET
 * must run before startEval, which loads the text, starts recording and starts the engine threads.
 * Audio chunks come back through hasRecordData, which feeds every running instance; stopEval waits
 * for the threads, terminateEval closes them, and UninitService releases both. Engine events are
 * relayed to the ISpellCallback given to setListener.
 */
package com.iflytek.elpmobile.engines.spell.impl;

import android.content.res.AssetFileDescriptor;

import com.iflytek.elpmobile.engines.spell.interfaces.ISpellCallback;
import com.iflytek.elpmobile.engines.spell.interfaces.ISpellInput;
import com.iflytek.elpmobile.engines.spell.model.ErrorInfo;
import com.iflytek.elpmobile.engines.spell.model.EvalParamType.SeEvalType;
import com.iflytek.elpmobile.engines.spell.model.ScoreInfo;
import com.iflytek.elpmobile.utils.CryptoUtils;
import com.iflytek.elpmobile.utils.Logging;
import com.iflytek.elpmobile.utils.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AiETInputImpl implements ISpellInput, PcmInputStream.IRecorderCallback, AiET.AiETListener{
	
	private PcmInputStream mPcmInput = null;
	private AiET mAiETP = null;
	private AiET mRecAiET = null;
	private ISpellCallback mCallBack = null;
	private SeEvalType mEvalType = SeEvalType.Word;
	private int mVad = 0;
	private int mRespTime = 0;
	private int mSpeechTime = 0;
	private MessageDigest mMd5 = null;
	
	public AiETInputImpl()
	{
		mPcmInput = new PcmInputStream();
		mPcmInput.setRecordListener(this);
	}

	/**
	 * Pushes the callback into any instance that already exists; instances created later get it in
	 * newAiET or newRecAiET, so this may be called before or after setup.
	 */
	public void setListener(ISpellCallback listener)
	{
		mCallBack = listener;
		if(mAiETP!=null)
			mAiETP.setCallBack(mCallBack);
		if(mRecAiET!=null)
			mRecAiET.setCallBack(mCallBack);
	}
	
	private void newAiET()
	{
		if(mAiETP ==null){
			mAiETP = new AiET("AiET_Spelling");
			mAiETP.setListener(this);
			mAiETP.setCallBack(mCallBack);
		}
	}
	
	/**
	 * Stays null when audio comes from a file, so a file-based Spelling_Word session runs only the
	 * main instance, and every recognition branch below is skipped.
	 */
	private void newRecAiET()
	{
		if(mRecAiET == null && !mPcmInput.isPcmFromFile()){
			mRecAiET = new AiET("AiET_Rec");
			mRecAiET.setListener(this);
			mRecAiET.setCallBack(mCallBack);
		}
	}
	
	/**
	 * Nulling both fields lets a later setup call build fresh instances through newAiET.
	 */
	private void releaseAiET()
	{
		if(mAiETP!=null){
			mAiETP.releaseAiET();
			mAiETP = null;
		}
		if(mRecAiET!=null){
			mRecAiET.releaseAiET();
			mRecAiET = null;
		}
	}
	
	public void setPath(String path)
	{
		newAiET();
		mAiETP.setPath(path);
	}
	
	public void setPcmPath(String path)
	{
		mPcmInput.setPcmPath(path);
	}
	
	public void setPcmFromFile()
	{
		mPcmInput.setPcmFromFile();
	}
	
	public boolean isPcmFromFile()
	{
		return mPcmInput.isPcmFromFile();
	}
	
	public boolean loadPcmFromWav()
	{
		return mPcmInput.loadPcmFromWav();
	}
	
	public String getPcmPath()
	{
		return mPcmInput.getPcmPath();
	}
		
	public void setDataSourceFD( AssetFileDescriptor modelFD,  AssetFileDescriptor txtFD)
	{
		newAiET();
		mAiETP.setDataSourceFD(modelFD, txtFD);
	}
	
	public void resizePcmSize(long size)
	{
		mPcmInput.resizePcmSize(size);
	}
	
	public void setDataSource(String modelPath, String txtFEPath)
	{
		newAiET();
		mAiETP.setDataSource(modelPath, txtFEPath);
	}
	
	/**
	 * The values are stored so that setRecParam can give the recognition instance, created later
	 * in startEval, the same settings; both instances receive the same ids in the same order.
	 */
	private void setParam(int vad, int resp, int speech)
	{
		mVad = vad;
		mRespTime = resp;
		mSpeechTime = speech;
		
		// engine parameter ids
		if(mAiETP!=null){
			mAiETP.setParam(8, resp);
			mAiETP.setParam(6, 0);

			mAiETP.setParam(12, vad);
			mAiETP.setParam(10, speech);
			mAiETP.setParam(1, 1);
		}
	}
	
	private void setRecParam(int vad, int resp, int speech)
	{
		if(mRecAiET!=null){
			// rec
			mRecAiET.setParam(8, resp);
			mRecAiET.setParam(6, 0);

			mRecAiET.setParam(12, vad);
			mRecAiET.setParam(10, speech);
			mRecAiET.setParam(1, 1);
		}
	}
	
	/**
	 * Precondition: a setup method must already have created mAiETP. The parameters are applied
	 * whatever createAiET returned.
	 */
	public boolean createAiET(int vad, int resp, int speech)
	{
		boolean ret = mAiETP.createAiET();
		
		setParam(vad, resp, speech);
		
		Logging.d("AiETSevice", "----------> mAiETP.createAiET(), key: "+mAiETP.getKey());
		
		return ret;
	}
	
	/**
	 * Applies no parameters, so the stored vad/resp/speech values stay as the last createAiET(vad,
	 * resp, speech) left them, and startEval still hands those to the recognition instance.
	 */
	public boolean createAiET()
	{
		return mAiETP.createAiET();
	}
	
	@Override
	public void setParam(int type, int val)
	{	
		if(mAiETP!=null)
			mAiETP.setParam(type, val);
	}
	
	public void UninitService()
	{
		releaseAiET();
	}
	
	public SeEvalType getETType()
	{
		return mAiETP==null ? SeEvalType.None : mAiETP.getETType();
	}
	
	@Override
	public boolean startEval(SeEvalType type, String text)
	{
		boolean result = false;
		// False when there is no main instance or the type is not supported; nothing is recorded
		// then.
		boolean ret = setText(mAiETP, type, text);
		if(ret){
			
			if(type == SeEvalType.Spelling_Word){
				// 创建识别实例
				newRecAiET();
				// The recognition instance gets both the descriptor and the path sources of the
				// main instance, then the parameters stored by setParam, then the command words
				// built from the target text.
				if(mRecAiET != null){
					mRecAiET.setDataSourceFD(mAiETP.getModelFD(), mAiETP.getTxtFD());
					mRecAiET.setDataSource(mAiETP.getModelPath(), mAiETP.getTxtPath());
					
					mRecAiET.createAiET();
					Logging.d("AiETSevice", "----------> mRecAiET.createAiET(), key: "+mRecAiET.getKey());
					setRecParam(mVad, mRespTime, mSpeechTime);
					
					// set recognition command words
					setComRecWord(getRecCommand(text));
				}
			}
			
			if(mPcmInput.startRecord()
					){	//录音线程启动
				
				//评测线程启动
				mEvalType = type;
				// Chunks that arrive before either thread reports running are dropped by
				// hasRecordData, because isRunning is still false.
				if(mRecAiET!=null && 
						type == SeEvalType.Spelling_Word 
						&& mRecAiET.startThread()){
					mRecAiET.waitRunning();
				}
				
				if(mAiETP.startThread())
					mAiETP.waitRunning();
				
				// True once recording has started, even if an engine thread did not start.
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * For "cat": words[0] = "c a t", words[1] = "c a t cat", words[2] = "cat". That is the spelled
	 * letters, the letters followed by the word, and the word alone.
	 */
	private String[] getRecCommand(String word)
	{
		String []words = new String[3];
		words[0] = getRecText(word);
		words[1] = words[0]+" "+word;
		words[2] = word;
		return words;
	}
	
	/**
	 * Puts one space between characters; an empty word yields "".
	 */
	private String getRecText(String word)
	{
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<word.length(); i++){
			if(i==0)
				sb.append(word.charAt(i));
			else
				sb.append(" "+word.charAt(i));
		}
		return sb.toString();
	}
	
	/**
	 * Only Word, Chapter, Sentence and Spelling_Word reach the engine; any other type, such as
	 * None, returns false.
	 */
	private boolean setText(AiET aiET, SeEvalType type, String text)
	{
		boolean result;
		if(aiET==null)
			result = false;
		else{
			switch(type){
			case Word:result = aiET.setETWord(text);
			break;
			case Chapter:result = aiET.setETChapter(text);
			break;
			case Sentence:result = aiET.setETSentence(text);
			break;
			case Spelling_Word:result = aiET.setETSpellingWord(text);
			break;
			default:result = false;
			}
		}
		
		return result;
	}
	
	private void setComRecWord(String[] words)
	{
		if(mRecAiET != null){
			mRecAiET.setETCmdRec(words); 
		}
	}
			
	@Override
	public boolean stopEval(int ms)
	{		
		// Recording is stopped first so both instances receive end-of-audio before the waits. Each
		// instance then gets up to ms and is closed if it has not finished, so the total wait can
		// reach twice ms.
		stopAudioRecord();
		if(mEvalType == SeEvalType.Spelling_Word && mRecAiET!=null){
			if(mRecAiET.getThreadRunning()){
				if(!mRecAiET.waitThreadExit(ms))
					mRecAiET.closeAiET();	//强行退出
				Logging.d("AiETSevice", "stopEval mRecAiET Tick: "+System.currentTimeMillis());
			}
		}
		if(mAiETP!=null){
			if(mAiETP.getThreadRunning()){	//判断是否在评测时
				if(!mAiETP.waitThreadExit(ms))
					mAiETP.closeAiET();	//强行退出
				Logging.d("AiETSevice", "stopEval mAiETP Tick: "+System.currentTimeMillis());
			}
		}		
		return true;
	}
	
	//退出会话，但不释放引擎实例
	@Override
	public boolean terminateEval()
	{
		// Unlike stopEval, closes the running instances at once without waiting for their threads.
		stopAudioRecord();
		
		if(mEvalType == SeEvalType.Spelling_Word && mRecAiET!=null){
			mRecAiET.closeAiET();
			Logging.d("AiETSevice", "terminateEval");
		}
		if(mAiETP!=null){
			mAiETP.closeAiET();
			Logging.d("AiETSevice", "terminateEval");
		}
		return true;
	}
	
	@Override
	public boolean hasRecordData(byte[] dataBuffer, int size)
	{
		// With no engine thread running, the chunk is refused, so PcmInputStream does not write it
		// to the PCM file.
		if(!isRunning()){
			if(mPcmInput.isPcmFromFile()){
				Logging.d("ProcessPcm", "PCM need process.");
			}
			return false;
		}
		// The result is true only if the recognition instance returned 0 (or was not running) and
		// the main level was not negative (or the main thread was not running). A non-negative
		// main level is reported as the audio level and does not clear a nonzero recognition
		// status.
		int ivStatus = 0;
		if(mEvalType == SeEvalType.Spelling_Word 
				&& mRecAiET!=null && mRecAiET.getThreadRunning()){
			ivStatus = appendPcmData(mRecAiET, dataBuffer, size, false);
		}
		if(mAiETP.getThreadRunning()){ 
			int level = appendPcmData(mAiETP, dataBuffer, size, true);
			// In file mode the digest covers only the chunks given to the main instance.
			appendMd5(dataBuffer, size);
			if(level<0)
				ivStatus = level;
			else if(mCallBack != null)
				mCallBack.onAudioLevel(level);			
		}
		return ivStatus==0;
	}
	
	/**
	 * A negative result gets one retry after a 500 ms pause, and the second result is returned as
	 * is. The flag is 1 only for the main instance, whose result is used as the audio level.
	 */
	private int appendPcmData(AiET aiET, byte[] dataBuffer, int size, boolean isLevel) 
	{		
		int level = aiET.appendRecordData(dataBuffer, size, isLevel?1:0);
		if(level<0){
			Logging.d("ProcessPcm", "One appendPcmData ivStatus :" + level);
			try{
				Thread.sleep(500);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			level = aiET.appendRecordData(dataBuffer, size, isLevel?1:0);
			if (level<0) {
				Logging.d("ProcessPcm", "Two appendPcmData ivStatus :" + level);
			}
		}
		return level;
	}
	
	/**
	 * The digest is created on the first chunk of a file session and keeps accumulating until
	 * endMd5 clears it.
	 */
	private void appendMd5(byte[] buffer, int size)
	{
		if (mPcmInput.isPcmFromFile()) {
			try {
				if (mMd5 == null) {
					mMd5 = MessageDigest.getInstance("MD5");
				}
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			if (mMd5 != null) {
				mMd5.update(buffer, 0, size);
			}
		}
	}
	
	/**
	 * digest() finishes the hash, and the null lets the next file session start a new one.
	 */
	public void endMd5()
	{
		if (mPcmInput.isPcmFromFile() && mMd5 != null){
			Logging.d("ProcessPcm", "Md5: "+CryptoUtils.toHex(mMd5.digest()));
			mMd5 = null;
		}
	}

	/**
	 * An empty or null end score falls back to getScore with every level set to -1.
	 */
	@Override
	public ScoreInfo getEndScore()
	{
		if(mAiETP==null)
			return null;
		String score = mAiETP.getEndScore();
		if(score!=null && score.length()>0){
			return ScoreInfo.create(mAiETP.getEndScore());
		}
		else
			return getScore(-1, -1, -1, -1);
	}

	public ScoreInfo getScore(int sent, int word, int syll, int phone)
	{
		return mAiETP==null ? null : ScoreInfo.create(mAiETP.getScore(sent, word, syll, phone));
	}

	@Override
	public ErrorInfo[] getErrorInfos()
	{
		// Never null: an empty array when there is no instance or the count is zero or negative.
		ErrorInfo []result = null;
		
		if(mAiETP == null){
			result = new ErrorInfo[0];
		}
		else{
			int n = mAiETP.getErrorCount();
			if(n<=0)
				result = new ErrorInfo[0];
			else{
				result = new ErrorInfo[n];
				for(int i=0; i< n; i++){
					String err = mAiETP.getErrorData(i);
					result[i] = ErrorInfo.create(err);
				}
			}
		}
		
		return result;
	}
	
	public boolean isPassForWord()
	{
		boolean result = false;
		
		if(mAiETP!=null){
			int ret = mAiETP.getErrorCount();
			// An error count of 0 passes, -1 fails, and 2 fails; other negative values also pass.
			if(-1!=ret && ret<=0)
				result = true;
		}
		
		return result;
	}
	
	public boolean isRunning()
	{
		// True while either engine thread is running.
		return (mAiETP!=null && mAiETP.getThreadRunning()) || (mRecAiET!=null && mRecAiET.getThreadRunning());
	}
	
	public String getOralPaper(int sentence, int words, int syll, int phone, int level)
	{
		return mAiETP.getOralPaper(sentence, words, syll, phone, level); 
	}

	@Override
	public void onTrackInfo(AiET aiET, AiET.AiETTrackInfo[] infos)
	{
		// Track info is forwarded only from the main instance; the other events below come from
		// both instances.
		if(mCallBack!=null && mAiETP==aiET)
			mCallBack.onTrackInfo(aiET, infos);
	}

	@Override
	public void onRecResult(AiET aiET, AiET.AiETRecResult result)
	{
		if(mCallBack!=null)
			mCallBack.onRecResult(aiET, result);
	}

	@Override
	public void onEvent(AiET aiET, int event, int wParam, int lParam)
	{
		// event 0 with 34: ivAiETP_DONE
		if(event == 0 && wParam == 34)
			Logging.d("AiETSevice", "onEvent : -----> ivAiETP_DONE <-------"+System.currentTimeMillis());
		
		if(mCallBack!=null)
			mCallBack.onEvent(aiET, event, wParam, lParam);	
	}

	@Override
	public void onBoundInfo(AiET aiET, AiET.AiETBoundInfo bound)
	{
		if(mCallBack!=null)
			mCallBack.onBoundInfo(aiET, bound);	
	}
	
	@Override
	public String getETText()
	{
		String ret = "";
		if(mAiETP!=null)
			ret = mAiETP.getETText();
		// Never null: empty when there is no instance or the engine text is empty.
		if(StringUtils.isEmpty(ret)) ret = "";
		return ret;
	}
	
	@Override
	public boolean stopAudioRecord()
	{
		// In file mode stopRecord returns true, so end-of-audio still reaches the instances.
		// onEndAudio fires only when the main instance accepts it, and endMd5 runs whether or not
		// recording stopped.
		boolean ret = mPcmInput.stopRecord();
		if(ret){
			if(mRecAiET!=null)
				mRecAiET.setEndAudio();
			if(mAiETP!=null && mAiETP.setEndAudio() && mCallBack!=null)
				mCallBack.onEndAudio();
		}
		endMd5();
		return ret;
	}

	@Override
	public void onStartRecord(long pos)
	{
		if (mCallBack != null) {
			mCallBack.onStartRecord(pos);
		}
	}

	@Override
	public void onStopRecord()
	{
		if (mCallBack != null) {
			mCallBack.onStopRecord();
		}
	}

}
