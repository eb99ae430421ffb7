/*
 * Classifies the device first by substrings of its build identifiers, then by the low-RAM flag,
 * core count and total RAM, and maps the result to one of four fixed video profiles. resolve must
 * run to pick a tier. It stores the result in active, which holds medium until then, and logs the
 * choice along with its inputs. Every shown profile sends 640x360 VP8 software except the lab
 * profile at 320x180, so the tiers differ only in frame rate and bitrate range.
 */
package webrtc

import app.config.LogLevel2
import app.config.LogRegistry
import android.app.ActivityManager
import android.content.Context
import android.os.Build

/**
 * Picks the outbound video tier from the device's SoC, core count and RAM.
 */
object CallVideoDeviceProfile {
  /** How outbound video is encoded. */
  enum class SendCodec {
    VP8_SOFTWARE,
    H264_HARDWARE,
  }

  data class Profile(
    val width: Int,
    val height: Int,
    val fps: Int,
    val startKbps: Int,
    val maxKbps: Int,
    val minKbps: Int,
    val label: String,
    val sendCodec: SendCodec,
  )

  /**
   * Substrings of strong SoCs; resolve checks them first, so a strong match wins even if a weak
   * fragment also appears in the key.
   */
  private val strongSocFragments = listOf(
    "exynos2100", "exynos2200", "exynos2400", "exynos2500",
    "sm8450", "sm8550", "sm8650", "sm8750",
    "lahaina", "taro", "kalama", "pineapple",
    "dimensity8", "dimensity9", "mt689", "mt698", "mt699",
  )

  /** SoC fragments of the weakest platforms; these get the very low tier. */
  private val veryWeakSocFragments = listOf(
    "exynos850",
    "universal850",
    "exynos7884",
    "universal7884",
    "exynos7904",
    "universal7904",
    "sc9863",
    "sc9832",
    "sp9863",
    "ums312",
  )

  /** SoC fragments of weak platforms; these get the low tier. */
  private val weakSocFragments = listOf(
    "exynos7870", "exynos7880", "exynos9610", "exynos9611",
    "mt6761", "mt6762", "mt6763", "mt6765", "mt6739", "mt6580",
    "unisoc", "universal3830", "mt6877", "s5e8825", "universal8825",
    "exynos1280",
  )

  /** When set, resolve uses the 180p lab profile (weak devices still get their own tiers). */
  private const val LAB_FORCE_180P = false

  /**
   * Volatile so that a profile written by resolve on one thread is seen by readers on other
   * threads.
   */
  @Volatile
  var active: Profile = medium()
    private set

  fun resolve(context: Context): Profile {
    if (LAB_FORCE_180P) {
      return labForce180p(deviceKey()).also { active = it }
    }
    val deviceKey = deviceKey()
    val cores = Runtime.getRuntime().availableProcessors()
    val ramMb = totalRamMb(context)
    val lowRamFlag = isLowRam(context)
    // The SoC lists are checked before the RAM and core tests, so a matched SoC decides the tier
    // even on a low-RAM or four-core device.
    val profile = when {
      deviceKey.containsAny(strongSocFragments) -> high()
      deviceKey.containsAny(veryWeakSocFragments) -> veryLow()
      deviceKey.containsAny(weakSocFragments) -> low()
      lowRamFlag -> low()
      cores <= 4 -> low()
      // A failed memory query yields 0, which lies outside 1..2999 and so never forces low; 2048
      // gives low, and 3000 falls through to medium.
      ramMb in 1..2999 -> low()
      else -> medium()
    }
    active = profile
    val message =
      "CallVideoDeviceProfile: ${profile.label} codec=${profile.sendCodec} ${profile.width}x${profile.height}@${profile.fps} " +
        "min=${profile.minKbps} max=${profile.maxKbps}kbps " +
        "labForce180p=$LAB_FORCE_180P hw=${Build.HARDWARE} model=${Build.MODEL} cores=$cores ramMb=$ramMb lowRam=$lowRamFlag"
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= LogLevel2.Info) {
      logger.log(LogLevel2.Info, message)
    }
    return profile
  }

  /**
   * SOC_MODEL is read only on API 31 (S) and later; the joined, lowercased string lets a fragment
   * match any of the identifiers regardless of case.
   */
  private fun deviceKey(): String =
    listOf(
      Build.HARDWARE,
      Build.BOARD,
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Build.SOC_MODEL else "",
      Build.MODEL,
      Build.DEVICE,
    ).joinToString(" ").lowercase()

  private fun String.containsAny(fragments: List<String>): Boolean =
    fragments.any { contains(it) }

  /**
   * Same numbers as low; only the label differs.
   */
  private fun medium(): Profile = Profile(
    width = 640,
    height = 360,
    fps = 15,
    startKbps = 400,
    maxKbps = 1000,
    minKbps = 250,
    label = "medium",
    sendCodec = SendCodec.VP8_SOFTWARE,
  )

  /**
   * Weak and very weak devices keep their own tiers here; only the rest get 320x180.
   */
  private fun labForce180p(deviceKey: String): Profile = when {
    deviceKey.containsAny(veryWeakSocFragments) -> veryLow()
    deviceKey.containsAny(weakSocFragments) -> low()
    else -> Profile(
      width = 320,
      height = 180,
      fps = 15,
      startKbps = 400,
      maxKbps = 800,
      minKbps = 250,
      label = "lab_180p",
      sendCodec = SendCodec.VP8_SOFTWARE,
    )
  }

  private fun low(): Profile = Profile(
    width = 640,
    height = 360,
    fps = 15,
    startKbps = 400,
    maxKbps = 1000,
    minKbps = 250,
    label = "low",
    sendCodec = SendCodec.VP8_SOFTWARE,
  )

  private fun veryLow(): Profile = Profile(
    width = 640,
    height = 360,
    fps = 12,
    startKbps = 400,
    maxKbps = 700,
    minKbps = 220,
    label = "very_low",
    sendCodec = SendCodec.VP8_SOFTWARE,
  )

  private fun high(): Profile = Profile(
    width = 640,
    height = 360,
    fps = 20,
    startKbps = 500,
    maxKbps = 1500,
    minKbps = 300,
    label = "high",
    sendCodec = SendCodec.VP8_SOFTWARE,
  )

  /**
   * Any exception while reading the flag counts as not low-RAM.
   */
  private fun isLowRam(context: Context): Boolean =
    try {
      (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
    } catch (e: Exception) {
      false
    }

  /**
   * totalMem is in bytes, so 4294967296 becomes 4096; any exception yields 0.
   */
  private fun totalRamMb(context: Context): Int =
    try {
      val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      val info = ActivityManager.MemoryInfo()
      manager.getMemoryInfo(info)
      (info.totalMem / (1024L * 1024L)).toInt()
    } catch (e: Exception) {
      0
    }
}
