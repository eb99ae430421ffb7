/*
 * Turns a profile reply (the BaseDto envelope around ProfileDto.ProfileResponse) into the
 * ResultState of ProfileEntity.Profile that UserRepositoryImpl reads: each field as sent, the
 * block flag as isBlocked (absent = false); a missing envelope or payload gives a Success holding
 * null, and an Error passes through.
 */
package mapper

import dto.response.BaseDto
import dto.response.ProfileDto
import entity.ResultState
import entity.response.ProfileEntity

object ResultStateMapper {
    fun map(result: ResultState<BaseDto<ProfileDto.ProfileResponse>?>): ResultState<Any?> =
        when (result) {
            is ResultState.Error -> ResultState.Error(result.error)
            is ResultState.Success -> {
                val profile = result.data?.data?.let {
                    ProfileEntity.Profile(
                        displayName = it.displayName,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        username = it.username,
                        bio = it.bio,
                        email = it.email,
                        profilePictureId = it.profilePictureId,
                        birthDate = it.birthDate,
                        createdAt = it.createdAt,
                        updatedAt = it.updatedAt,
                        isBlocked = it.block ?: false,
                    )
                }
                ResultState.Success(profile, result.responseCode, result.header)
            }
        }
}
