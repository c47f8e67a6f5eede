/*
 * Holds shared composable lambdas that call InstructionMessage and FaceOvalInstructionMessage with
 * fixed sample inputs. Three of them render the same "Success" text with isError set to true.
 */
package com.amplifyframework.ui.liveness.ui

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by InstructionMessage.kt.
 */
internal object `ComposableSingletons$InstructionMessageKt` {

    internal val `lambda$1876488350`: @Composable () -> Unit = @Composable {
        InstructionMessage(
            text = "Success",
            isError = true,
        )
    }

    internal val `lambda$1195035115`: @Composable () -> Unit = @Composable {
        InstructionMessage(
            text = "Success",
            isError = true,
        )
    }

    /**
     * The only lambda here that uses FaceOvalInstructionMessage, which is given text alone with no
     * error flag.
     */
    internal val `lambda$-1869992115`: @Composable () -> Unit = @Composable {
        FaceOvalInstructionMessage(
            text = "Move closer",
        )
    }

    /**
     * The embedded \n splits the message over two lines, and isError false shows the non-error
     * state.
     */
    internal val `lambda$-570705483`: @Composable () -> Unit = @Composable {
        InstructionMessage(
            text = "Instruction message \n multiline",
            isError = false,
        )
    }

    internal val `lambda$710423168`: @Composable () -> Unit = @Composable {
        InstructionMessage(
            text = "Success",
            isError = true,
        )
    }
}
