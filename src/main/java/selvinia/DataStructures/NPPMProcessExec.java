package selvinia.DataStructures;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Runs an external command to its end, keeping its exit value and its output
 * (standard output and error together).
 */
public class NPPMProcessExec {

	protected String[] cmd;
	protected int exitVal = -1;
	protected String output = "";

	protected NPPMProcessExec(String[] cmd) {
		this.cmd = cmd;
	}

	/** Runs the command (program and arguments) and waits for it; exit value -1 if it could not run. */
	public static NPPMProcessExec execute(String[] cmd) {
		NPPMProcessExec p = new NPPMProcessExec(cmd);
		try {
			Process proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			InputStream in = proc.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			in.transferTo(buf);
			p.exitVal = proc.waitFor();
			p.output = buf.toString();
		} catch (Exception e) {
			p.output = "Failed to run '" + String.join(" ", cmd) + "': " + e;
		}
		return p;
	}

	public int getExitVal() {
		return exitVal;
	}

	@Override
	public String toString() {
		return "'" + String.join(" ", cmd) + "' exited with " + exitVal + ":\n" + output;
	}
}
