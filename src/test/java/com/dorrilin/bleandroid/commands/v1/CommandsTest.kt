/*
 * Checks the exact text each v1 command produces, and how confirmation and model-colour commands
 * turn a reply into a result; commands are built directly, so no connection is involved.
 */
package com.dorrilin.bleandroid.commands.v1

import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.bleandroid.utils.to32BitHexString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CommandsTest {

    @Test
    fun eachCommandSendsItsTextWithChecksum() {
        // Pairs each command with the exact text it must produce. The SETSMS cases join model and
        // colour with '*' and pad with '*' to 20 characters: GenX5 (5) plus '*' plus Blue (4)
        // leaves ten pad characters, and with no model the field starts with the separator.
        val expected = listOf(
            SettingsGetCommand() to "MPP00001C1",
            FaultCodeRegisterCommand(0) to "FCR00000C0",
            FaultCodeRegisterCommand(7) to "FCR00007C7",
            FaultCodeRuntimeCommand(3) to "FSR00003C3",
            GetMotorControllerVersionsCommand() to "MPP00002C2",
            SettingsChangeCommandGen4().apply { commandParams = 0x209L.to32BitHexString(1, true) } to "MAP0020900018C",
            WriteEEPROMCommand(2, 0x020A) to "MAP0020A000295",
            WriteMTRCommand(WriteMTRCommand.MotorId.Front, 0x01FF, 0x7FFF) to "MTR17FFF01FFF6",
            WriteMTRCommand(WriteMTRCommand.MotorId.Rear, 0x0010, 0x0003) to "MTR20003001084",
            SetModelColourCommand().apply { setParams(ModelColour("GenX5", "Blue")) } to "SETSMSGenX5*Blue**********",
            SetModelColourCommand().apply { setParams(ModelColour(colour = "Blue")) } to "SETSMS*Blue***************",
            DashboardCommand() to "DSH", BmsCommand() to "BMS", FtlCommand() to "FTL", RunCommand() to "RUN",
            VersionCommand(ComponentType.ICU) to "VER", GetModelColourCommand() to "GETSMS",
            GetMotorControllerTypeFrontCommand() to "CMF", GetMotorControllerTypeRearCommand() to "CMR",
            MirrorToBMSCommand() to "MIRRP", MirrorToTCUCommand() to "MIRRA", MirrorToBGXCommand() to "MIRRB",
            MirrorToICUCommand() to "MIRRL", MirrorExitCommand() to "%%%", FaultCodeClearCommand() to "FCLR",
            RemotePairStartCommand() to "RMS", RemotePairCancelCommand() to "RMC", FirmwareUpdateCommand() to "IAPI",
        )
        expected.forEach { (command, text) -> assertEquals(text, command.command) }
        // The system reset command is compared through commandAsByteArray, so its bytes are fixed
        // as a whole rather than through the command text.
        assertArrayEquals(
            byteArrayOf(0x52, 0x53, 0x54, 0xE5.toByte(), 0xE5.toByte(), 0xED.toByte(), 0xFE.toByte(), 0x0D, 0x0A),
            SystemResetCommand(ComponentType.BMS).commandAsByteArray
        )
    }

    @Test
    fun confirmationsCheckOnlyTheLastTrimmedReply() {
        val pairing = RemotePairStartCommand()
        assertEquals(2, pairing.numberOfExpectedResponses)
        assertEquals(ComponentType.ICU, pairing.requiredComponent)
        assertTrue(pairing.translateResponse("OK\r\n"))
        // The whole trimmed reply is compared with OK, so an echoed RMS line before OK gives
        // false, while a leading space and the CR LF are trimmed away and an empty reply is false.
        assertFalse(pairing.translateResponse("RMS\r\nOK\r\n"))
        assertFalse(FaultCodeClearCommand().translateResponse("ERR\r\n"))
        assertTrue(WriteEEPROMCommand(2, 1).translateResponse(" OK\r\n"))
        assertFalse(WriteMTRCommand(WriteMTRCommand.MotorId.Rear, 1, 1).translateResponse(""))
    }

    @Test
    fun modelColourReplyNeedsTwentyCharactersAndAKnownModel() {
        val command = GetModelColourCommand()
        // A reply counts only when it has twenty characters before the CR LF and names a known
        // model; ten characters or an unknown model such as Other give an empty ModelColour, and
        // an all-star colour field gives the model alone.
        assertEquals(ModelColour("GenX5", "Blue"), command.translateResponse("GenX5*Blue**********\r\n"))
        assertEquals(ModelColour("Duty"), command.translateResponse("Duty****************"))
        assertEquals(ModelColour(), command.translateResponse("Other*Blue**********"))
        assertEquals(ModelColour(), command.translateResponse("GenX5*Blue"))
    }
}
