/*
 * Hands the command-line arguments to the launcher, naming Hello as the class to run.
 */
import dortanix.updater.StandalonePartitionedLauncher;

public class Example {
    public static void main(String[] args) throws Exception {
        StandalonePartitionedLauncher.launch(args, "Hello");
    }
}
