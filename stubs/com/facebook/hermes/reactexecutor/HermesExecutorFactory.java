/* Stand-in for React Native (com.facebook.react, not loadable here: it needs its JNI/Hermes native libraries). A host program only: no JS engine runs. */
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutorFactory;

/** Factory for the Hermes JS engine (native; not available here). */
public class HermesExecutorFactory implements JavaScriptExecutorFactory {
    @Override
    public String toString() {
        return "JSIExecutor+HermesRuntime";
    }
}
