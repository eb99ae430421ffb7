/*
 * Bundles four actions into one no-argument function chosen by kind, with five untyped arguments
 * that are cast only when their branch runs. Kind 0 builds the video track transcoding chain. Kind
 * 1 starts a download of a stored URL unless one is already under way, failed or finished. Kind 2
 * locks orientation once through a launched effect, and any other kind cancels and clears the
 * video editing state. Only kind 0 returns something other than Unit.
 */
package app.state

import app.chat.PlaybackStopped
import app.chat.status.AttachmentType
import app.media.MediaSourceInfo
import app.media.TranscodeOptions
import app.media.CodecSet
import app.util.CameraPipelineState
import app.media.Codec
import app.media.TrackSource
import app.media.TrackFormatStep
import app.media.TrackChannelStep
import app.media.VideoRotateStep
import app.media.VideoNoOpStep
import app.media.CodecStep
import app.media.TrackOutputStep
import app.core.AppUtils
import view.component.PortraitLockEffect
import utils.mediaDownload.CacheEntry
import utils.mediaDownload.DownloadRequest
import utils.mediaDownload.DownloadState
import app.update.DownloadProgress
import utils.mediaDownload.DownloadFinished
import utils.mediaDownload.DownloadError
import utils.mediaDownload.MediaDownloader2
import android.app.Activity
import android.media.MediaFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StartLambda (
    private val arg0:Any?,
    private val arg1:Any?,
    private val arg2:Any?,
    private val arg3:Any?,
    private val arg4:Any?,
    private val kind:Int):Function0<Any?>{
    override operator fun invoke():Any?{
        var temporary:Any?
        when(kind){
            0 -> {
                run anon@ {
                    run anon@{
                        val mediaSourceInfo:MediaSourceInfo=arg0 as MediaSourceInfo
                        val options:TranscodeOptions=arg1 as TranscodeOptions
                        val format:MediaFormat=arg2 as MediaFormat
                        val codecs:CodecSet=arg3 as CodecSet
                        val destinationPipeline:CameraPipelineState=arg4 as CameraPipelineState
                        val track:Codec=Codec.VIDEO
                        // The track is fixed to Codec.VIDEO, and a missing video track format
                        // throws at the !!. The rotate step gets the output format and the source
                        // orientation, and a no-op step follows it before codec and output.
                        temporary=AppUtils.createTranscriptionConfig(TrackSource(mediaSourceInfo
                            ,track)
                            ,TrackFormatStep(mediaSourceInfo.getTrackFormat(track)!!))
                            .plus(TrackChannelStep(track
                                ,options)).plus(VideoRotateStep(format
                                ,mediaSourceInfo.source.getOrientation()))
                            .plus(VideoNoOpStep())
                            .plus(CodecStep(codecs,track))
                            .plus(TrackOutputStep(destinationPipeline,track))
                    }
                }
            }
            1 -> {
                run anon@ {
                    run anon@{
                        val storedUrl:String? =arg0 as String?
                        if(storedUrl!=null&&!storedUrl.isBlank()){
                            val downloadState:DownloadState? =arg1 as DownloadState?
                            if(downloadState !is DownloadProgress&&downloadState !is DownloadError&&downloadState !is DownloadFinished){
                                // The download is always made as a VIDEO into the HIGH cache
                                // entry; the file name and the request may be null.
                                val type:AttachmentType=AttachmentType.VIDEO
                                val entry:CacheEntry=CacheEntry.HIGH
                                val downloader:MediaDownloader2 = (arg2 as MediaDownloader2)
                                val fileName:String? =(arg3 as String?)
                                downloader.download(storedUrl,
                                    type,
                                    fileName,
                                    entry,
                                    arg4 as DownloadRequest?)
                            }
                        }
                        temporary=kotlin.Unit
                    }
                }
            }
            2 -> {
                run anon@ {
                    run anon@{
                        val scope:CoroutineScope=arg1 as CoroutineScope
                        val orientationLocked:MutableState<Boolean> = arg0 as MutableState<Boolean>
                        val activity:Activity=arg2 as Activity
                        // orientationLocked is set before launching, so repeated calls launch the
                        // effect at most once while the flag stays true.
                        if(!orientationLocked.value){
                            orientationLocked.value=true
                            // arg3 and arg4 are passed through to the effect as State objects,
                            // with the activity from arg2.
                            scope.launch(block=PortraitLockEffect(activity,arg3 as State< *>,arg4 as State< *>,null))
                        }
                        temporary=Unit
                    }
                }
            }
            else -> {
                run anon@ {
                    run anon@{
                        val cancelled:Ref.BooleanRef=arg0 as Ref.BooleanRef
                        val videoThumbPath:MutableState<Any?> = arg1 as MutableState<Any?>
                        val videoDurationMs:MutableState<Int> = arg2 as MutableState<Int>
                        val videoTrimStart:MutableState<Float> = arg3 as MutableState<Float>
                        val messaging:(PlaybackStopped) -> Unit = arg4 as (PlaybackStopped) -> Unit
                        // The shared ref is flagged first. Then thumbnail, duration and trim start
                        // go back to null, 0 and 0f, and PlaybackStopped is sent last.
                        cancelled.element=true

                        videoThumbPath.value=null
                        videoDurationMs.value=0
                        videoTrimStart.value=0f
                        messaging.invoke(PlaybackStopped)
                        temporary=Unit
                    }
                }
            }
        }
        return temporary
    }
}
