/*
 * Shows the end-user license agreement for the current version in a read-only, word-wrapped text
 * area and blocks the application until the user answers. The one-argument constructor disables
 * and hides the window it is given, then fills in the version label and the agreement text;
 * showing this window is left to the caller. Accept hides this window, re-enables and re-shows
 * that parent, and saves the version string under the key acceptedVersion in per-user Preferences.
 * Decline, or closing the window, ends the process. Components are created and laid out in
 * initComponents, which every constructor must run before touching any component.
 */
package selvinia.GUI;

import java.util.prefs.Preferences;

import javax.swing.JFrame;

import selvinia.SELVINIAApp;
import selvinia.Version;

public class LicenseWindow extends javax.swing.JFrame {
    
    /**
     * The window blocked while the agreement is open; only butAcceptActionPerformed restores it.
     * It stays null when the no-argument constructor is used.
     */
    JFrame parent;
    /** Creates new form LicenseWindow */
    public LicenseWindow(JFrame parent) {
        this.parent = parent;
        // Disabling as well as hiding keeps the parent from taking input until Accept restores
        // both flags.
        this.parent.setEnabled(false);
        this.parent.setVisible(false);
        // Must run before the lines below, because labelVersion and textArea are only created
        // inside initComponents; touching them earlier would throw a NullPointerException.
        initComponents();
        
        // Read once and reused for the label and the term clause, so both show the same version
        // string.
        String versionString = Version.getVersion().toString();
        // Replaces the label text that initComponents loaded from the resource map.
        this.labelVersion.setText("EULA for Version: "+versionString);
        // Each clause is a separate string; they are joined in a fixed order further down.
        String notice = "PLEASE READ THIS SOFTWARE LICENSE AGREEMENT CAREFULLY BEFORE DOWNLOADING, COPYING OR USING THE SOFTWARE.\nBY CLICKING ON THE \"ACCEPT\" BUTTON, DOWNLOADING THE PRODUCT, COPYING THE PRODUCT, OR USING THIS PRODUCT, YOU ARE CONSENTING TO BE BOUND BY THIS AGREEMENT. IF YOU DO NOT AGREE TO ALL OF THE TERMS OF THIS AGREEMENT, CLICK THE \"DO NOT ACCEPT\" BUTTON AND THE PROCESS WILL TERMINATE."; 
        String grant = "Single User License Grant: Westbrook University (\"WESTBROOK\") grants to Customer (\"Customer\") a revocable, nonexclusive and nontransferable license to use the WESTBROOK software (\"Software\") in object code form solely on a single unit owned or leased by Customer.";
        String restrictions = "Customer shall use the Software strictly in accordance with the terms of this agreement and shall not: (a) decompile, reverse engineer, disassemble, attempt to derive the source code of, or decrypt the Software; (b) make any modification, adaptation, improvement, enhancement, translation or derivative work from the Software; (c) violate any applicable laws, rules or regulations in connection with access or use of the Software; (d) remove, alter or obscure any proprietary notice (including any notice of copyright or trademark) of WESTBROOK; (e) use the Software for any revenue generating endeavor, commercial enterprise, or other purpose for which it is not designed or intended; (f) install, use or permit the Software to exist on more than one computer at a time or on any other device or computer; (g) distribute the Software to multiple computers or devices; (h) make the Software available over a network or other environment permitting access or use by multiple computers, devices or users at the same time; (i) use the Software for creating a product, service or software that is, directly or indirectly, competitive with or in any way a substitute for any services, product or software offered by WESTBROOK; (j) use the Software to send automated queries to any website or to send any unsolicited commercial e-mail; or (k) use any proprietary information or interfaces of WESTBROOK or other intellectual property of WESTBROOK in design, development, manufacture, licensing or distribution of any applications, accessories or devices for use with Software.";
        String confidentiality = "Customer agrees that aspects of the licensed materials, including the specific design and structure of individual programs, constitute trade secrets and/or copyrighted material of WESTBROOK. Customer agrees not to disclose, provide, or otherwise make available such trade secrets or copyrighted material in any form to any third party without the prior written consent of WESTBROOK. Customer agrees to implement reasonable security measures to protect such trade secrets and copyrighted material. Title to Software and documentation shall remain solely with WESTBROOK.";
        String warranty = "LIMITED WARRANTY. WESTBROOK warrants that for a period of ninety (90) days from the date of shipment from WESTBROOK: (i) the media on which the Software is furnished will be free of defects in materials and workmanship under normal use; and (ii) the Software substantially conforms to its published specifications. Except for the foregoing, the Software is provided AS IS. This limited warranty extends only to Customer as the original licensee. Customer's exclusive remedy and the entire liability of WESTBROOK under this limited warranty will be, at WESTBROOK’s option, repair, replacement, or refund of the Software. In no event does WESTBROOK warrant that the Software is error free or that Customer will be able to operate the Software without problems or interruptions.";
        String warrantyExclusions = "This warranty does not apply if the Software (a) has been altered, except by WESTBROOK, (b) has not been installed, operated, repaired, or maintained in accordance with instructions supplied by WESTBROOK, (c) has been subjected to abnormal physical or electrical stress, misuse, negligence, or accident, or (d) is used in ultrahazardous activities.";
        String disclaimer = "DISCLAIMER. EXCEPT AS SPECIFIED IN THIS WARRANTY, ALL EXPRESS OR IMPLIED CONDITIONS, REPRESENTATIONS, AND WARRANTIES INCLUDING, WITHOUT LIMITATION, ANY IMPLIED WARRANTY OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, NONINFRINGEMENT OR ARISING FROM A COURSE OF DEALING, USAGE, OR TRADE PRACTICE, ARE HEREBY EXCLUDED TO THE EXTENT ALLOWED BY APPLICABLE LAW.";
        String infringement = "Customer acknowledges and agrees that, in the event of a third party claim that the Software or Customer’s possession or use of the Software infringes any third party’s intellectual property rights, Customer (and not WESTBROOK) will be responsible for the investigation, defense, settlement and discharge of any such claim of intellectual property infringement. Customer will, however, promptly notify WESTBROOK in writing of such a claim.";
        String liability = "IN NO EVENT WILL WESTBROOK BE LIABLE FOR ANY LOST REVENUE, PROFIT, OR DATA, OR FOR SPECIAL, INDIRECT, CONSEQUENTIAL, INCIDENTAL, OR PUNITIVE DAMAGES HOWEVER CAUSED AND REGARDLESS OF THE THEORY OF LIABILITY ARISING OUT OF THE USE OF OR INABILITY TO USE THE SOFTWARE EVEN IF WESTBROOK HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES. In no event shall WESTBROOK’s liability to Customer, whether in contract, tort (including negligence), or otherwise, exceed the price paid by Customer. The foregoing limitations shall apply even if the above-stated warranty fails of its essential purpose. SOME STATES DO NOT ALLOW LIMITATION OR EXCLUSION OF LIABILITY FOR CONSEQUENTIAL OR INCIDENTAL DAMAGES.";
        String betaWarranty = "The above warranty DOES NOT apply to any beta software, any software made available for testing or demonstration purposes, any temporary software modules or any software for which WESTBROOK does not receive a license fee. All such software products are provided AS IS without any warranty whatsoever.";
        // The term clause is split around the version, so termsPrefix + version + termsSuffix
        // forms one paragraph that names the same version as the label.
        String termsPrefix = "This License for version ";
        String version = versionString;
        String termsSuffix = " of Software is effective until terminated. Customer may terminate this License at any time by destroying all copies of Software including any documentation and notifying WESTBROOK of the intent to terminate License. This License will terminate immediately without notice from WESTBROOK if Customer fails to comply with any provision of this License. Upon termination, Customer must destroy all copies of Software and documentation.";
        String export = "Software and documentation, including technical data, is subject to U.S. export control laws, including the U.S. Export Administration Act and its associated regulations, and may be subject to export or import regulations in other countries. Customer agrees to comply strictly with all such regulations and acknowledges that it has the responsibility to obtain licenses to export, re-export, or import Software.";
        String governing = "This License shall be governed by and construed in accordance with the laws of the State of Ohio, United States of America, as if performed wholly within the state and without giving effect to the principles of conflict of law. If any portion hereof is found to be void or unenforceable, the remaining provisions of this License shall remain in full force and effect. This License constitutes the entire License between the parties with respect to the use of the Software.";
        // Joining with two newlines leaves a blank line between clauses, so each clause shows as
        // its own paragraph.
        this.textArea.setText(notice+"\n\n"+grant+"\n\n"+restrictions+"\n\n"+confidentiality+"\n\n"+warranty+"\n\n"+warrantyExclusions+"\n\n"+disclaimer+"\n\n"+infringement+"\n\n"+liability+"\n\n"+betaWarranty+"\n\n"+termsPrefix+version+termsSuffix+"\n\n"+export+"\n\n"+governing);
        // With line wrapping on, long clauses wrap to the viewport width instead of needing
        // horizontal scrolling; word wrapping breaks lines only between words.
        this.textArea.setLineWrap(true);
        this.textArea.setWrapStyleWord(true);
    }

    /** Creates new form LicenseWindow */
    public LicenseWindow() {
        // Leaves parent null and sets neither the version label nor the agreement text; main uses
        // this constructor to show the bare form, while Accept uses parent, which only the other
        // constructor sets.
        parent = null;
        initComponents();
        
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any property is set or the layout is built, because
        // the layout refers to each of them.
        jScrollPane2 = new javax.swing.JScrollPane();
        butAccept = new javax.swing.JButton();
        butDecline = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();
        labelVersion = new javax.swing.JLabel();

        // Closing the window ends the whole application, just as Decline does, so dismissing the
        // agreement never counts as accepting it.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // Button and label texts come from the Swing Application Framework resource map for this
        // class, looked up by keys such as butAccept.text.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(LicenseWindow.class);
        butAccept.setText(resourceMap.getString("butAccept.text")); // NOI18N
        butAccept.setName("butAccept"); // NOI18N
        // The anonymous listeners only forward to the private handlers, which hold the accept and
        // decline logic.
        butAccept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butAcceptActionPerformed(evt);
            }
        });

        butDecline.setText(resourceMap.getString("butDecline.text")); // NOI18N
        butDecline.setName("butDecline"); // NOI18N
        butDecline.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butDeclineActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Read-only so the agreement cannot be edited; setColumns and setRows only set a small
        // preferred size before the layout sizes the area.
        textArea.setEditable(false);
        textArea.setColumns(20);
        textArea.setRows(5);
        textArea.setName("textArea"); // NOI18N
        // The text area scrolls inside jScrollPane1; jScrollPane2 is given no view and only takes
        // up space in the layout.
        jScrollPane1.setViewportView(textArea);

        labelVersion.setText(resourceMap.getString("labelVersion.text")); // NOI18N
        labelVersion.setName("labelVersion"); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the empty jScrollPane2 sits to the left of a column that holds the version
        // label above the text pane. The two buttons share a row with fixed outer gaps of 135 and
        // 126 and a stretchable gap of at least 144 between them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(labelVersion)
                        .addGap(235, 235, 235))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jScrollPane1)
                        .addContainerGap())))
            .addGroup(layout.createSequentialGroup()
                .addGap(135, 135, 135)
                .addComponent(butAccept)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 144, Short.MAX_VALUE)
                .addComponent(butDecline)
                .addGap(126, 126, 126))
        );
        // Vertically, the label sits above the text pane, which is fixed at 246 high, beside
        // jScrollPane2 at 261. The buttons follow on a shared baseline after a stretchable gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 261, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelVersion)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 246, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(butAccept)
                    .addComponent(butDecline)))
        );

        // pack sizes the frame to the layout's preferred size, so the window size follows the gaps
        // and heights set above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void butAcceptActionPerformed(java.awt.event.ActionEvent evt) {
        // Hides this window first, then restores the parent in the reverse order of the
        // constructor, enabling it before making it visible.
        this.setVisible(false);
        // parent is set only by the one-argument constructor.
        parent.setEnabled(true);
        parent.setVisible(true);
        
        // The preferences node path is taken from the class name of the main view object, so the
        // saved value is kept per user and read by any code that opens the same node.
        Preferences prefs = Preferences.userRoot().node(SELVINIAApp.getSELVINIAView().getClass().getName());
        String versionString = Version.getVersion().toString();
        // Stores the same version string that the label and the term clause show.
        prefs.put("acceptedVersion", versionString);
    }

    private void butDeclineActionPerformed(java.awt.event.ActionEvent evt) {
        // Ends the JVM with status 0 and saves nothing, so any earlier acceptedVersion value stays
        // as it was.
        System.exit(0);
    }

    /**
     * @param args the command line arguments 
     */
    public static void main(String args[]) {
        // Switches to the Nimbus look and feel if it is installed; otherwise the loop ends without
        // a change and the default look and feel stays.
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged at SEVERE, and startup goes on with the current look and
            // feel.
            java.util.logging.Logger.getLogger(LicenseWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(LicenseWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(LicenseWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(LicenseWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built and shown on the event dispatch thread through invokeLater, using the
                // constructor without a parent.
                new LicenseWindow().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton butAccept;
    private javax.swing.JButton butDecline;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel labelVersion;
    private javax.swing.JTextArea textArea;
    // End of variables declaration//GEN-END:variables

}
