/*
 * Packs several small UI and media actions into one no-argument function whose kind chooses the
 * action from four untyped arguments. Kind 0 builds a transcoding chain for a given track, and
 * kind 1 backs out of capture. Kind 2 opens a preview of the best attachment, and kinds 3 and 5
 * close search. Kind 4 starts a camera ML session once, and any other kind pauses audio playback.
 * All but kind 0 return Unit, and each argument is cast only when its own branch runs.
 */
package app.state

import app.chat.camera.FilePathProvider
import app.chat.camera.deleteCapturedFile
import app.chat.ChatMessageInputUiState
import app.chat.SearchCleared
import app.chat.PlaybackStopped
import app.chat.status.AttachmentType
import app.chats.AudioPlayer
import app.media.MediaSourceInfo
import app.media.TranscodeOptions
import app.media.Codec
import app.media.TrackSource
import app.media.TrackTransformStep
import app.media.VideoFormatStep
import app.media.TrackOutputStep
import app.util.CameraPipelineState
import app.core.AppUtils
import app.media.ActiveSession
import view.cameraMl.CameraMlSession
import app.view.cameraMl.CameraMlLaunch
import app.view.cameraMl.CameraMlDefaults
import app.core.FileUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import dataModel.Attachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import view.SearchTextChanged

class ActionLambda (
    private val arg0:Any?,
    private val arg1:Any?,
    private val arg2:Any?,
    private val arg3:Any?,
    private val kind:Int):Function0<Any?>{
    override operator fun invoke():Any?{
        var temporary:Any?
        when(kind){
            0 -> {
                run anon@ {
                    run anon@{
                        val mediaSourceInfo:MediaSourceInfo=arg0 as MediaSourceInfo
                        val track:Codec=arg1 as Codec
                        val options:TranscodeOptions=arg2 as TranscodeOptions
                        val destinationPipeline:CameraPipelineState=arg3 as CameraPipelineState
                        // Unlike the audio chain, the track comes from arg1 and the transform step
                        // sits right after the source, with VideoFormatStep appended after it. The
                        // chosen track's format must be non-null or the !! throws.
                        temporary=AppUtils.createTranscriptionConfig(TrackSource(mediaSourceInfo
                            ,track)
                            ,TrackTransformStep(track,options))
                            .plus(VideoFormatStep(mediaSourceInfo.getTrackFormat(track)!!)).plus(TrackOutputStep(destinationPipeline,track))
                    }
                }
            }
            1 -> {
                run anon@ {
                    run anon@{
                        val imagePath:MutableState<FilePathProvider?> = arg1 as MutableState<FilePathProvider?>
                        val recording:MutableState<Boolean> = arg2 as MutableState<Boolean>
                        val activeSession:MutableState<ActiveSession?> = arg3 as MutableState<ActiveSession?>
                        run anon@{
                            // Only one action happens per call, in priority order: a captured
                            // image is deleted first, otherwise an active recording is stopped,
                            // otherwise arg0 runs. So arg0 is cast and called only when nothing is
                            // pending.
                            if(imagePath.value!=null){

                                deleteCapturedFile(imagePath)

                            }else if(recording.value){

                                // A null session is skipped by ?. but recording is still reset, so
                                // this branch always leaves recording false.
                                activeSession.value?.close()
                                activeSession.value=null
                                recording.value=false
                            }else (arg0 as Function0<*>).invoke()

                        }
                        temporary=Unit
                    }
                }
            }
            2 -> {
                run anon@ {
                    run anon@{
                        val attachments:List<Attachment> = arg0 as List<Attachment>
                        // Image attachments are preferred; if there is none, the first attachment
                        // of any type is used. An empty list does nothing but return Unit.
                        val emptyPreview:Attachment?=attachments.firstOrNull({attachment:Attachment->attachment.type==AttachmentType.IMAGE})
                            ?:attachments.firstOrNull()
                        if(emptyPreview!=null){
                            val fileUtils:FileUtils = arg1 as FileUtils
                            val preview:Attachment=emptyPreview
                            var path :String?=preview.localPath
                            // The stored local path is kept only if it is non-blank and the file
                            // exists. Otherwise the temp file for the upload id is used if it
                            // exists, then the thumbnail by id, then the thumbnail by upload id.
                            // The thumbnail paths are not checked for existence.
                            if(path ==null||path.isBlank()||!fileUtils.fileExists(path)){
                                path =fileUtils.getTempFilePath(preview.uploadId)
                                    ?.takeUnless({p:String->!fileUtils.fileExists(p)})
                                    ?:fileUtils.getThumbnailPath(preview.id)
                                    ?:fileUtils.getThumbnailPath(preview.uploadId)
                            }

                            // When every fallback is null, an empty string is passed on instead of
                            // null.
                            path =path ?:""
                            val onClick:(String, Any?, Boolean) -> Any? = arg2 as (String, Any?, Boolean) -> Any?
                            val previewReady:(String, Any?, Boolean, Boolean) -> Any? = arg3 as (String, Any?, Boolean, Boolean) -> Any?
                            if((preview.type==AttachmentType.VIDEO)&&!path.isBlank()){
                                onClick(path ,null,true)
                            }else{
                                previewReady(path ,null,true,true)
                            }
                        }
                        temporary=Unit
                    }
                }
            }
            3 -> {
                run anon@ {
                    run anon@{
                        // Closing search hides it, drops focus, hides the keyboard if there is a
                        // controller and then sends an empty search text. Note that visibility is
                        // read from arg3, not arg0.
                        val searchVisible:MutableState<Boolean> = arg3 as MutableState<Boolean>
                        val focus:FocusManager=arg0 as FocusManager
                        val keyboard:SoftwareKeyboardController?=arg1 as SoftwareKeyboardController?
                        val messaging:(SearchTextChanged) -> Unit = arg2 as (SearchTextChanged) -> Unit
                        searchVisible.value=false
                        // Passing true forces focus to clear even where the focused element would
                        // otherwise keep it.
                        focus.clearFocus(true)
                        keyboard?.hide()
                        messaging.invoke(SearchTextChanged(""))
                        temporary=Unit
                    }
                }
            }
            4 -> {
                run anon@ {
                    run anon@{
                        val config:CameraMlDefaults = CameraMlDefaults
                        val running:MutableState<Boolean> = arg2 as MutableState<Boolean>
                        val session:CameraMlSession=arg0 as CameraMlSession
                        val scope:CoroutineScope=arg1 as CoroutineScope
                        // The running flag guards against a double start: it is set before start
                        // and launch, so a second call while it is true does nothing. arg3 is
                        // handed to the launched block as a State.
                        if(!running.value){
                            running.value=true
                            session.start()
                            scope.launch(block=CameraMlLaunch(config,arg3 as State< *>,null))
                        }
                        temporary=Unit
                    }
                }
            }
            5 -> {
                run anon@ {
                    run anon@{
                        val onBack:Function0<*> = arg0 as Function0<*>
                        val focus:FocusManager=arg1 as FocusManager
                        val keyboard:SoftwareKeyboardController?=arg2 as SoftwareKeyboardController?
                        val messaging:(SearchCleared) -> Unit = arg3 as (SearchCleared) -> Unit
                        // This does the same clean-up as kind 3, but runs onBack first and sends
                        // SearchCleared instead of an empty search text; search visibility is not
                        // touched here.
                        onBack.invoke()
                        focus.clearFocus(true)
                        keyboard?.hide()
                        messaging.invoke(SearchCleared)
                        temporary=Unit
                    }
                }
            }
            else -> {
                run anon@ {
                    run anon@{
                        val audioPlayer:AudioPlayer = arg0 as AudioPlayer
                        val state:ChatMessageInputUiState=arg2 as ChatMessageInputUiState
                        val messaging:(PlaybackStopped) -> Unit = arg3 as (PlaybackStopped) -> Unit
                        val currentAudioPath:MutableState<String?> = arg1 as MutableState<String?>
                        // Pause is tried only when the player reports ready, and a null player is
                        // skipped. Any exception from pause is swallowed, so the path reset and
                        // the message below still happen.
                        if(audioPlayer.ready){
                            try {
                                audioPlayer.player?.pause()
                            } catch (e: Exception) {
                                // a failing pause is ignored
                            }
                        }

                        // The current path goes back to the recorded voice path, which may be
                        // null, and only then is PlaybackStopped sent.
                        currentAudioPath.value=state.recordedVoicePath
                        messaging.invoke(PlaybackStopped)
                        temporary=Unit
                    }
                }
            }
        }
        return temporary
    }
}
