/*
 * Builds the Compose screen where a user writes a comment to a live, can attach one photo from the
 * gallery or the camera, and sees the result of sending it. SendCommentScreen collects the view
 * model's uiState and passes it to SendCommentContent. SendCommentContent keeps the typed text and
 * the chosen photo locally and reports each pick to the view model through onPhotoPicked.
 * MessageThread draws the thread from the state flags: banned, posted, photo posted, file too
 * large or send error. The bottom sheet with AddPhotoMenu is the only way to add a photo, and the
 * camera branch creates a fresh temp file and FileProvider uri before every launch, which the
 * picture callback then reads.
 */
package app.livecomment

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.ui.theme.GalaxyTheme
import camera.createImageFile
import live.message.showMessage as MessageLive
import design.R
import app.utils2.FilePathResolver
import live2.LiveInput
import kotlinx.coroutines.launch
import ui.list.ListItemData
import ui.list.ListItems
import callaria.DraleTra
import callaria.Highlight
import java.io.File

@Composable
fun AddPhotoMenu(
    onGallerySelected: () -> Unit,
    onPhotoSelected: () -> Unit
) {
    // The list order fixes the click indices used below: position 0 is the gallery entry and
    // position 1 is the camera entry, so reordering this list means changing the when branches
    // too.
    val items = listOf(
        ListItemData(R.drawable.ic_gallery_outlined, "Télécharger depuis la galerie"),
        ListItemData(R.drawable.ic_camera_outlined, "Prendre une photo")
    )

    ListItems(
        modifier = Modifier
            .fillMaxWidth()
            .background(GalaxyTheme.colors.background),
        data = items,
        onItemClick = { index ->
            when (index) {
                // Any index other than 0 or 1 matches no branch and is ignored.
                0 -> onGallerySelected()
                1 -> onPhotoSelected()
            }
        }
    )
}

/**
 * The user's comment is shown in the bubble, above the error card. Each text falls back to a
 * default when null.
 */
@Composable
private fun ErrorView(modifier: Modifier, comment:String?, errorDescription:String?, errorTitle:String?) {
    // The bubble and the card share the caller's modifier, so on a tablet both keep the same fixed
    // width, and the card only adds a 4dp start padding.
    Column {
        MessageLive(
            modifier = modifier,
            title = "Vous",
            subtitle = comment ?: "",
            onDelete = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        DraleTra.Error(
            modifier = modifier.padding(start = 4.dp),
            title = errorTitle ?: "Impossible d'envoyer le message",
            description = errorDescription ?: "Votre message n'a pas pu être envoyé. Veuillez vérifier votre connexion Internet et réessayer",
            highlights = listOf()
        )
    }
}

/**
 * Emits a Spacer and a card without a Column of its own, so they stack in whatever layout calls
 * it; MessageThread calls it inside its scrolling Column, which places them vertically.
 */
@Composable
fun FileSizeExceededErrorView(modifier: Modifier) {
    Spacer(modifier = Modifier.height(16.dp))
    DraleTra.Error(
        modifier = modifier.padding(start = 4.dp),
        title = "Votre fichier est trop lourd",
        description = "La photo n’a pas pu être ajoutée à votre message, car le fichier est trop lourd. Veuillez réessayer avec un fichier image de moins de 10 Mo.",
        highlights = listOf()
    )
}

// L'indicateur reste toujours en cours de rafraîchissement : il sert uniquement de spinner
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LoadingView() {
    val pullRefreshState = rememberPullRefreshState(refreshing = true, onRefresh = {})
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .pullRefresh(pullRefreshState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PullRefreshIndicator(
            refreshing = true,
            state = pullRefreshState,
            contentColor = GalaxyTheme.colors.bgBrandPrimary,
            backgroundColor = GalaxyTheme.colors.bgBrandSecondary
        )
    }
}

/**
 * Draws the thread top to bottom: a fixed greeting bubble, the live rules card, the user's posted
 * message or the ban warning, a success card, an unsent photo preview, and then any size or send
 * error. photoUri comes from the screen's local state, not from SendCommentState.
 */
@Composable
private fun MessageThread(
    modifier: Modifier,
    isTablet: Boolean,
    state: SendCommentState,
    photoUri: Uri?,
    shouldLogoutUser: () -> Unit,
    onPhotoClick: () -> Unit,
    onLiveRulesClick: () -> Unit
) {
    // On a tablet each item is pinned to 472dp and centred by the Column's horizontal alignment;
    // on a phone each item fills the width left after the horizontal padding.
    val m = if(isTablet) Modifier.width(472.dp) else Modifier.fillMaxWidth()

    // Zone scrollable pour les messages
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(GalaxyTheme.colors.background)
            .padding(horizontal = GalaxyTheme.spacing.dimension3.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A tablet gets the smaller dimension1 top gap, while a phone gets dimension4.
        val spacing = if(isTablet) GalaxyTheme.spacing.dimension1.dp else GalaxyTheme.spacing.dimension4.dp
        Spacer(modifier = Modifier.height(spacing))

        MessageLive(
            modifier = m,
            title = "Newsroom",
            subtitle = "Une question ? Une réaction ? Ecrivez-nous.",
            onDelete = {}
        )

        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension4.dp))

        // The highlight text repeats the last sentence of the description below, and clicking it
        // calls onLiveRulesClick.
        val highlights = listOf(
            Highlight(
                "En savoir plus sur les règles du Live.",
                "https://www.news.example/",
                onClick = { onLiveRulesClick() }
            )
        )

        DraleTra.Info(
            modifier = m.padding(start = 4.dp),
            title = "Règles du live",
            description = "Participez toujours dans le respect de la loi et des personnes. En savoir plus sur les règles du Live.",
            highlights = highlights
        )

        Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension4.dp))

        // The ban view needs both flags. For example, isPhotoPosted=true, isCommentPosted=false
        // and isUserBanned=true skips it and goes to the photo bubble below, while the success
        // card further down is still hidden because the user is banned.
        if(state.isCommentPosted && state.isUserBanned) {
            // state.userMail is passed as the name parameter, so it is the value written into the
            // ban message.
            UserBannedView(m, state.comment, state.userMail, onLiveRulesClick)
        } else {
            // The photo check comes first, so when both isPhotoPosted and isCommentPosted are
            // true, the bubble with the image and the comment as subtitle is the one shown.
            if(state.isPhotoPosted) {
                MessageLive(
                    modifier = m,
                    title = "Vous",
                    subtitle = state.comment ?: "",
                    imageUrl = photoUri.toString(),
                    canDelete = false
                )
            } else if(state.isCommentPosted) {
                MessageLive(
                modifier = m,
                title = "Vous",
                subtitle = state.comment ?: "",
            ) }
        }

        // The success card follows any posted text or photo, but never for a banned user, matching
        // the branch above.
        if((state.isCommentPosted || state.isPhotoPosted) && !state.isUserBanned) {
            Spacer(modifier = Modifier.height(GalaxyTheme.spacing.dimension4.dp))
            DraleTra.Success(
                modifier = m.padding(start = 4.dp),
                title = "Votre message a bien été envoyé",
                description = "Vous êtes nombreux à nous écrire et à faire vivre le Live et nous vous en remercions. Nous nous efforçons de répondre à un maximum de questions et réactions mais tout ne pourra pas être publié.",
                highlights = listOf()
            )
        }

        // This preview only shows a photo that is picked but not yet posted; its delete action
        // runs onPhotoClick, which resets the view model and clears both local photo values.
        if (photoUri != null && !state.isPhotoPosted) {
            MessageLive(
                modifier = m,
                title = "Vous",
                imageUrl = photoUri.toString(),
                canDelete = true,
                onDelete = onPhotoClick
            )
        }

        if(state.isFileSizeExceeded) {
            FileSizeExceededErrorView(m)
        }

        // The error bubble shows the user's comment again, and errorTitle or errorDescription fall
        // back to default texts when null.
        state.sendCommentErrorState?.let {
            ErrorView(m, state.comment, it.errorDescription, it.errorTitle)
            // This call runs during composition, not from an event, so it runs again on each
            // recomposition while the error state has shouldLogout set.
            if(it.shouldLogout) {
                shouldLogoutUser()
            }
        }
    }
}

/**
 * Shows the user's message and then a warning whose description has name written into it, with a
 * highlight on the last sentence that calls onClick.
 */
@Composable
private fun UserBannedView(
    modifier: Modifier,
    comment: String?,
    name: String? = "",
    onClick: () -> Unit
) {
    Column {
        MessageLive(
            modifier = modifier,
            title = "Vous",
            subtitle = comment ?: "",
            onDelete = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        DraleTra.Warning(
            modifier = modifier.padding(start = 4.dp),
            title = "Bannissement temporaire: \nvous ne pouvez plus participer au Live.",
            description = "Vous auriez posté un message inapproprié ou malveillant avec votre compte $name. \n\n" +
                "Pour plus de détails, veuillez consulter l’e-mail que nous vous avons envoyé concernant ce bannissement.\n\n" +
                "Nous vous rappelons que votre participation doit se faire dans les respect de la loi et des personnes. \n\n" +
                "Consulter les règles du Live.",
            highlights = listOf(Highlight("Consulter les règles du Live.", "https://www.news.example/", { onClick()}))
        )
    }
}

/**
 * @param close method to invoke when closing the screen
 * @param onSendCommentClicked method to invoke when user sends the comment
 * @param shouldLogoutUser : invoked when the error requires the user to be logged out
 * @param onLiveRulesClick : invokes the callback to launch the Live rules page.
 */
@Composable
fun SendCommentScreen(
    viewModel: SendCommentViewModel,
    close: () -> Unit,
    onSendCommentClicked: (commentMessage: String, imageToUpload: File?, imageTitle:String) -> Unit,
    shouldLogoutUser: () -> Unit,
    onLiveRulesClick: () -> Unit
) {
    // collectAsState recomposes the content each time the view model emits a new SendCommentState.
    val uiState = viewModel.uiState.collectAsState()
    // onLogout resets the view model state before closing, so a screen opened later starts from a
    // clean state.
    SendCommentContent(
        isTablet = viewModel.isTablet,
        rootPackage = viewModel.rootPackage,
        state = uiState.value,
        onLogout = {viewModel.resetState(); close()},
        onSendComment = { comment, photo ->
            if (photo != null) {
                // The photo arrives as a file system path, which is turned into a File so
                // FilePathResolver can read its type.
                val file = File(photo)
                val type = FilePathResolver.getFileType(file)
                // When getFileType returns null, onSendCommentClicked is not called at all, so
                // neither the text nor the photo is sent.
                if (type != null) {
                    onSendCommentClicked(comment, file, type)
                }
            } else {
                // With no photo, the imageTitle argument is the empty string; with a photo, it
                // receives the type found above.
                onSendCommentClicked(comment, null, "")
            }
        },
        onPhotoPicked = { uri, value -> viewModel.onPhotoPicked(uri, value)},
        onPhotoCleared = { viewModel.resetState() },
        shouldLogoutUser = shouldLogoutUser,
        onLiveRulesClick = onLiveRulesClick
    )
}

/**
 * Holds the screen's local UI state and launches the photo pickers. photoUri is the content uri
 * used for display, and photoUrl is the matching file path that is sent with the comment. Every
 * successful pick sets both values and then reports the uri and file size upward.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SendCommentContent(
    isTablet: Boolean,
    rootPackage: String,
    state: SendCommentState,
    onLogout: () -> Unit,
    onSendComment: (String, String?) -> Unit,
    onPhotoPicked: (Uri, Int) -> Unit,
    onPhotoCleared: () -> Unit,
    shouldLogoutUser: () -> Unit,
    onLiveRulesClick: () -> Unit
) {

    val context = LocalContext.current
    // The draft text uses plain remember, so unlike the photo values below it is not kept across
    // activity recreation.
    var commentText by remember { mutableStateOf("") }

    val coroutineScope = rememberCoroutineScope()

    // With skipHalfExpanded, the sheet is only ever hidden or fully expanded, which the show and
    // hide toggle below relies on.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    var photoUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    var photoUrl by rememberSaveable { mutableStateOf<String?>(null) }

    // Lanceur pour la galerie (sélecteur de photos)
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            // If the picked uri cannot be turned into a path, the pick is dropped: no local state
            // changes and the view model is not told.
            val path = FilePathResolver.getPath(context, uri)
            if (path != null) {
                photoUri = uri
                photoUrl = path
                onPhotoPicked(uri, FilePathResolver.getFileSize(path))
            }
        }
    }

    // Nom d'autorité : <rootPackage>.provider
    var tempFile by rememberSaveable { mutableStateOf(createImageFile(context)) } // Fichier où la caméra va écrire
    // The authority must match a FileProvider declared for the application id, which is what
    // rootPackage carries here.
    var cameraUri by rememberSaveable { mutableStateOf(FileProvider.getUriForFile(context, "$rootPackage.provider", tempFile)) }

    // On success, the callback reads the tempFile and cameraUri that were set just before the
    // launch; these are saveable, so they survive if the activity is recreated while the camera is
    // open. A cancelled capture leaves all state unchanged.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            photoUri = cameraUri
            val path = tempFile.path
            photoUrl = path
            onPhotoPicked(cameraUri, FilePathResolver.getFileSize(path))
        }
    }

    // The camera starts only once permission is granted, and it prepares the same new file and uri
    // as the direct camera path; a refusal does nothing.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            tempFile = createImageFile(context)
            cameraUri = FileProvider.getUriForFile(context, "$rootPackage.provider", tempFile)
            cameraLauncher.launch(cameraUri)
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            AddPhotoMenu(
                onGallerySelected = {
                    // Lancer la galerie
                    galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    coroutineScope.launch { sheetState.hide() }
                },
                onPhotoSelected = {
                    // Lancer l'appareil photo, ou demander la permission caméra
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // A new file and uri are made for each capture, so the result callback
                        // always pairs with the file of this launch.
                        tempFile = createImageFile(context)
                        cameraUri = FileProvider.getUriForFile(context, "$rootPackage.provider", tempFile)
                        cameraLauncher.launch(cameraUri)
                    } else {
                        permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                    coroutineScope.launch { sheetState.hide() }
                }
            )
        },
        sheetState = sheetState
    ) {
        Scaffold(
            topBar = {
                TopBarLoginScreen(onClick = { onLogout() })
            }
        ) { paddingValues ->
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(GalaxyTheme.colors.bgNeutralSecondary)
                        .padding(paddingValues)
                ) {
                    Spacer(modifier = Modifier.height(4.dp))

                    // weight(1f) gives the thread all the height not used by the input box, which
                    // keeps its wrapped height at the bottom. The photo delete action clears the
                    // view model and both local photo values together.
                    MessageThread(
                        modifier = Modifier.weight(1f),
                        isTablet = isTablet,
                        state = state,
                        photoUri = photoUri,
                        shouldLogoutUser = shouldLogoutUser,
                        onPhotoClick = { onPhotoCleared(); photoUri = null; photoUrl = null },
                        onLiveRulesClick = onLiveRulesClick
                    )

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(Color.Blue),
                        contentAlignment = Alignment.Center
                    ) {
                        // Once a comment is posted, the input is removed, so another send is not
                        // possible from this state.
                        if (!state.isCommentPosted) {
                            // Carte de saisie
                            LiveInput(
                                placeholder = "écrivez votre message",
                                leadingIcon = R.drawable.ic_plus,
                                // Ouvre ou ferme le menu d'ajout de photo
                                onClickLeadingIcon = {
                                    coroutineScope.launch {
                                        // The leading icon toggles the sheet: it hides the sheet
                                        // when visible and shows it otherwise.
                                        if (sheetState.isVisible) sheetState.hide() else sheetState.show()
                                    }
                                },
                                trailingIcon = R.drawable.ic_arrow_up,
                                onClickTrailingIcon = {
                                    onSendComment(commentText, photoUrl)
                                    commentText = ""
                                },
                                isEnabled = !state.isFileSizeExceeded,
                                onValueChange = { result -> commentText = result }
                            )
                        }
                    }
                }
            }
            // The spinner is drawn over the content only while the state reports loading.
            if (state.isLoading) {
                LoadingView()
            }
        }
    }
}

/**
 * A top bar with an empty title whose logo button calls onClick; SendCommentContent passes
 * onLogout, so tapping the logo resets the state and closes the screen. The start padding is
 * spacing dimension11 reduced by 16dp.
 */
@Composable
private fun TopBarLoginScreen(
    onClick: () -> Unit
) {
    TopAppBar(
        title = {},
        modifier = Modifier
            .padding(start = GalaxyTheme.spacing.dimension11.dp - 16.dp),
        navigationIcon = {
            IconButton(onClick = { onClick() }) {
                Icon(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        },
        backgroundColor = GalaxyTheme.colors.background,
        elevation = 0.dp
    )
}
