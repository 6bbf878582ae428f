package dordatec;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Runs one VykdomasGijoje task on its own thread while the bar spins, then writes a separator to
 * the text area whether the task ends normally or throws. The bar and the messages of this class
 * are changed on the Swing event thread.
 */
public class MetoduVykdytojas extends Thread
{
  protected VykdomasGijoje metodas;
  protected JProgressBar jProgressBar;
  protected JTextArea jTextArea;

  public MetoduVykdytojas(VykdomasGijoje metodas,
                          JProgressBar jProgressBar,
                          JTextArea jTextArea)
  {
    this.metodas = metodas;
    this.jProgressBar = jProgressBar;
    this.jTextArea=jTextArea;
  }

  @Override
  public void run()
  {
    try
    {
      SwingUtilities.invokeLater(() -> jProgressBar.setIndeterminate(true));
      metodas.vykdyti();
    }
    catch(Exception ex)
    {
        // Only the message is shown, so the stack trace is lost; Errors are not caught here, but
        // the finally block still runs.
        SwingUtilities.invokeLater(() -> jTextArea.append("ERROR: "+ex.getLocalizedMessage()));
    }
    finally
    {
      // Runs on success, on a caught exception and on an uncaught Error, so the bar never stays
      // spinning.
      SwingUtilities.invokeLater(() -> {
        jProgressBar.setIndeterminate(false);
        jTextArea.append("\n\n");
        jTextArea.append("******************************************************************************************");
        jTextArea.append("\n\n");
      });
    }
    SwingUtilities.invokeLater(() -> jProgressBar.setIndeterminate(false));
  }
}
